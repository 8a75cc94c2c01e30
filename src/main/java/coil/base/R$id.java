/*
 * Table of integer id constants for this package, one public static final field per name, in a
 * class that cannot be instantiated. Across the class the values rise in the text sort order of
 * the field names. Most fields are compile-time constants, so code that reads them gets the value
 * copied in when it is compiled. coil_request_manager alone is assigned in the static block, so it
 * is read from this class at run time.
 */
package coil.base;

public final class R$id {
    /**
     * Each accessibility entry from here down is exactly one more than the entry above it, running
     * from 2131427351 through 2131427383 over these 33 names.
     */
    public static final int accessibility_action_clickable_span = 2131427351;
    public static final int accessibility_custom_action_0 = 2131427352;
    public static final int accessibility_custom_action_1 = 2131427353;
    public static final int accessibility_custom_action_10 = 2131427354;
    public static final int accessibility_custom_action_11 = 2131427355;
    public static final int accessibility_custom_action_12 = 2131427356;
    public static final int accessibility_custom_action_13 = 2131427357;
    public static final int accessibility_custom_action_14 = 2131427358;
    public static final int accessibility_custom_action_15 = 2131427359;
    public static final int accessibility_custom_action_16 = 2131427360;
    public static final int accessibility_custom_action_17 = 2131427361;
    public static final int accessibility_custom_action_18 = 2131427362;
    public static final int accessibility_custom_action_19 = 2131427363;
    /**
     * Because the order is by text and not by number, _2 follows _19: _19 is 2131427363 and this
     * field is 2131427364, while _3 comes only after _29.
     */
    public static final int accessibility_custom_action_2 = 2131427364;
    public static final int accessibility_custom_action_20 = 2131427365;
    public static final int accessibility_custom_action_21 = 2131427366;
    public static final int accessibility_custom_action_22 = 2131427367;
    public static final int accessibility_custom_action_23 = 2131427368;
    public static final int accessibility_custom_action_24 = 2131427369;
    public static final int accessibility_custom_action_25 = 2131427370;
    public static final int accessibility_custom_action_26 = 2131427371;
    public static final int accessibility_custom_action_27 = 2131427372;
    public static final int accessibility_custom_action_28 = 2131427373;
    public static final int accessibility_custom_action_29 = 2131427374;
    public static final int accessibility_custom_action_3 = 2131427375;
    public static final int accessibility_custom_action_30 = 2131427376;
    public static final int accessibility_custom_action_31 = 2131427377;
    public static final int accessibility_custom_action_4 = 2131427378;
    public static final int accessibility_custom_action_5 = 2131427379;
    public static final int accessibility_custom_action_6 = 2131427380;
    public static final int accessibility_custom_action_7 = 2131427381;
    public static final int accessibility_custom_action_8 = 2131427382;
    public static final int accessibility_custom_action_9 = 2131427383;
    /**
     * From here the values stop being consecutive: action_container is 2131427400 and
     * action_divider is 2131427402, so neighbouring names can leave gaps.
     */
    public static final int action_container = 2131427400;
    public static final int action_divider = 2131427402;
    public static final int action_image = 2131427406;
    public static final int action_text = 2131427412;
    public static final int actions = 2131427413;
    public static final int async = 2131427451;
    public static final int blocking = 2131427478;
    public static final int chronometer = 2131427550;
    
    /**
     * Blank final with no initializer; the static block below assigns it, so it is not a
     * compile-time constant and reads of it are not inlined into other classes.
     */
    public static final int coil_request_manager;
    
    public static final int dialog_button = 2131427638;
    public static final int forever = 2131427780;
    
    public static final int icon = 2131427862;
    public static final int icon_group = 2131427866;
    public static final int info = 2131427912;
    public static final int italic = 2131427929;
    public static final int line1 = 2131428056;
    public static final int line3 = 2131428057;
    public static final int normal = 2131428227;
    public static final int notification_background = 2131428229;
    public static final int notification_main_column = 2131428230;
    public static final int notification_main_column_container = 2131428231;
    public static final int right_icon = 2131428340;
    public static final int right_side = 2131428341;
    public static final int tag_accessibility_actions = 2131428469;
    public static final int tag_accessibility_clickable_spans = 2131428470;
    public static final int tag_accessibility_heading = 2131428471;
    public static final int tag_accessibility_pane_title = 2131428472;
    public static final int tag_on_apply_window_listener = 2131428473;
    public static final int tag_on_receive_content_listener = 2131428474;
    public static final int tag_on_receive_content_mime_types = 2131428475;
    public static final int tag_screen_reader_focusable = 2131428476;
    public static final int tag_state_description = 2131428477;
    public static final int tag_transition_group = 2131428478;
    public static final int tag_unhandled_key_event_manager = 2131428479;
    public static final int tag_unhandled_key_listeners = 2131428480;
    public static final int tag_window_insets_animation_callback = 2131428481;
    public static final int text = 2131428487;
    public static final int text2 = 2131428488;
    public static final int time = 2131428549;
    public static final int title = 2131428554;
    /**
     * Holds the same value, 2131428660, as view_tree_lifecycle_owner in
     * androidx.lifecycle.runtime.R$id, so code using either field passes the same int.
     */
    public static final int view_tree_lifecycle_owner = 2131428660;
    
    /**
     * Private and empty, so the class is only a holder of static fields.
     */
    private R$id() {
    }
    
    static {
        // Runs once, when the class is initialized and before any read of coil_request_manager
        // through this class. The value 2131427562 falls between chronometer (2131427550) and
        // dialog_button (2131427638), the same place its name takes in text order.
        coil_request_manager = 2131427562;
    }
}
