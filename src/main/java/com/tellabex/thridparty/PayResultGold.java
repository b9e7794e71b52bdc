/*
 * Adds a gold check that Fee.payWithGold consults before choosing success or failure.
 */
package com.tellabex.thridparty;

public abstract class PayResultGold extends PayResult {
	public abstract boolean hasEnoughGold();
}
