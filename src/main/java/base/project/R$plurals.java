/*
 * Integer constants that identify plural-string resources, each with a distinct value one higher
 * than the one before.
 */
package base.project;

public final class R$plurals {
	public static final int al_exo_controls_fastforward_by_amount_description=0x7f110000;
	public static final int al_exo_controls_rewind_by_amount_description=0x7f110001;
	public static final int mtrl_badge_content_description=0x7f110002;
}
