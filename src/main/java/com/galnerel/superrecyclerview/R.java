package com.galnerel.superrecyclerview;

public final class R {
    public static final class attr {
        public static final int layoutManager = 2130903263;
        public static final int reverseLayout = 2130903434;
        public static final int spanCount = 2130903461;
        public static final int stackFromEnd = 2130903467;
    }

    public static final class color {
        public static final int colorPrimary = 2131034178;
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131099796;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131099797;
        public static final int item_touch_helper_swipe_escape_velocity = 2131099798;
    }

    public static final class drawable {
        public static final int icon = 2131165405;
    }

    public static final class id {
        public static final int item_touch_helper_previous_elevation = 2131230993;
    }

    public static final class string {
        public static final int app_name = 2131558442;
    }

    public static final class styleable {
        public static final int[] RecyclerView = {16842948, 16842993, 2130903215, 2130903216, 2130903217, 2130903218, 2130903219, 2130903263, 2130903434, 2130903461, 2130903467};
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
    }
}
