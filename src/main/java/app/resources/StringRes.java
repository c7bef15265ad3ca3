/*
 * Holds a third table of named int constants, from 2131820566 to 2131820706. Each value is either
 * inlined as a compile-time constant or assigned once in the static block. Every value is
 * distinct, and together they form one rising sequence.
 */
package app.resources;

public final class StringRes {
	public static final int abc_action_bar_home_description = 2131820566;
	/**
	 * This is the only blank final before the shortcut-label run. Its value, 2131820567, fills the
	 * slot between abc_action_bar_home_description (2131820566) and
	 * abc_action_menu_overflow_description (2131820568).
	 */
	public static final int abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description = 2131820568;
	public static final int abc_action_mode_done = 2131820569;
	public static final int abc_activity_chooser_view_see_all = 2131820570;
	public static final int abc_activitychooserview_choose_application = 2131820571;
	public static final int abc_capital_off = 2131820572;
	public static final int abc_capital_on = 2131820573;
	/**
	 * Ten consecutive blank finals take the values 2131820574 to 2131820583, in declaration order,
	 * in the static block.
	 */
	public static final int abc_menu_alt_shortcut_label;
	public static final int abc_menu_ctrl_shortcut_label;
	public static final int abc_menu_delete_shortcut_label;
	public static final int abc_menu_enter_shortcut_label;
	public static final int abc_menu_function_shortcut_label;
	public static final int abc_menu_meta_shortcut_label;
	public static final int abc_menu_shift_shortcut_label;
	public static final int abc_menu_space_shortcut_label;
	public static final int abc_menu_sym_shortcut_label;
	public static final int abc_prepend_shortcut_label;
	public static final int abc_search_hint = 2131820584;
	public static final int abc_searchview_description_clear = 2131820585;
	public static final int abc_searchview_description_query = 2131820586;
	public static final int abc_searchview_description_search;
	public static final int abc_searchview_description_submit = 2131820588;
	public static final int abc_searchview_description_voice = 2131820589;
	public static final int abc_shareactionprovider_share_with = 2131820590;
	public static final int abc_shareactionprovider_share_with_application = 2131820591;
	public static final int abc_toolbar_collapse_description = 2131820592;
	/**
	 * The values jump from 2131820592 to 2131820702, then to 2131820706 for the final field.
	 */
	public static final int search_menu_title = 2131820702;
	public static final int status_bar_notification_info_overflow = 2131820706;

	static {
		// This block assigns all 12 blank finals once each, when the class is initialized. These
		// fields are not compile-time constants, so switch labels cannot use them.
		abc_action_bar_up_description = 2131820567;
		abc_menu_alt_shortcut_label = 2131820574;
		abc_menu_ctrl_shortcut_label = 2131820575;
		abc_menu_delete_shortcut_label = 2131820576;
		abc_menu_enter_shortcut_label = 2131820577;
		abc_menu_function_shortcut_label = 2131820578;
		abc_menu_meta_shortcut_label = 2131820579;
		abc_menu_shift_shortcut_label = 2131820580;
		abc_menu_space_shortcut_label = 2131820581;
		abc_menu_sym_shortcut_label = 2131820582;
		abc_prepend_shortcut_label = 2131820583;
		abc_searchview_description_search = 2131820587;
	}
}
