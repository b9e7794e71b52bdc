/*
 * Declares an empty class with no fields or methods.
 */
package com.belletra.f3d.entity;

public class GameEntity {
}
