package com.belletra.f3d;

/** Resource 引用列表类，所有添加到res的资源都要自动生成相应的引用到此类
 */
public final class R
{
	public static final class anim
	{
		public static final int imagebutton2_anim = 0x7F04000E;
	}

	public static final class id
	{
		public static final int woo3d_main = 0x7F0B013E;
	}

	public static final class layout
	{
		public static final int woo3d_framework_game_activity = 0x7F03002E;
	}

	public static final class raw
	{
		public static final int jpct_shaders = 0x7F050006;
	}
}
