/*
 * Declares named int constants for interpolator entries; every value shares the upper 16 bits
 * 0x7f0d, and the low 16 bits rise in declaration order.
 */
package app.resources;

public final class InterpolatorId {

	public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 0x7f0d0000;

	public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 0x7f0d0001;

	public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 0x7f0d0002;

	public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 0x7f0d0003;

	public static final int btn_radio_to_off_mtrl_animation_interpolator_0 = 0x7f0d0004;

	public static final int btn_radio_to_on_mtrl_animation_interpolator_0 = 0x7f0d0005;

	public static final int fast_out_slow_in = 0x7f0d0006;

	/**
	 * The low bits jump from 0x0006 to 0x000b here, so a neighbouring value cannot be found by
	 * adding one.
	 */
	public static final int mr_fast_out_slow_in = 0x7f0d000b;

	public static final int mr_linear_out_slow_in = 0x7f0d000c;

}
