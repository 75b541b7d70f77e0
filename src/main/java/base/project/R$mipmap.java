/*
 * Integer constants that identify launcher icon resources, each with its own consecutive value.
 */
package base.project;

public final class R$mipmap {
	public static final int ic_launcher=0x7f100000;
	public static final int ic_launcher_foreground=0x7f100001;
	public static final int ic_launcher_round=0x7f100002;
}
