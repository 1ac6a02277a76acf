/*
 * Styleable attribute tables for custom views. Each int[] lists attribute resource ids in
 * ascending numeric order, and each Name_attr int is that attribute's position in the array called
 * Name. An array and its index fields are tied only by position, so reordering an array without
 * renumbering its indices makes a read return a different attribute. Several ids appear in more
 * than one array, each at the index of the same-named attribute.
 */
package com.galnefen;

/**
 * Package-private, so the tables are reachable only from classes in com.galnefen.
 */
final class R{
	/**
	 * Index fields come first in name order, then the arrays. In every group the indices cover 0
	 * to the array length minus one, each exactly once.
	 */
	public static final class styleable {
        /** 属性在各自属性值列表中的下标 */
        public static int CirclePageIndicator_android_background=1;
        /**
         * CirclePageIndicator has nine entries, and these names use 0 to 8. strokeWidth at 3 falls
         * between centered and fillColor because position follows id order, not name order.
         */
        public static int CirclePageIndicator_android_orientation=0;
        public static int CirclePageIndicator_centered=2;
        public static int CirclePageIndicator_fillColor=4;
        public static int CirclePageIndicator_pageColor=5;
        public static int CirclePageIndicator_radius=6;
        public static int CirclePageIndicator_snap=7;
        public static int CirclePageIndicator_strokeColor=8;
        public static int CirclePageIndicator_strokeWidth=3;
        /**
         * DanmakuView uses indices 0 to 5 for its six ids. A new attribute needs both a new array
         * id and index 6.
         */
        public static int DanmakuView_end_Y_offset=5;
        public static int DanmakuView_max_row=0;
        public static int DanmakuView_max_running_per_row=2;
        public static int DanmakuView_pick_interval=1;
        public static int DanmakuView_show_debug=3;
        public static int DanmakuView_start_Y_offset=4;
        /**
         * DragSortListView has 18 indices, 0 to 17, matching its 18-id array.
         */
        public static int DragSortListView_click_remove_id=16;
        public static int DragSortListView_collapsed_height=0;
        public static int DragSortListView_drag_enabled=10;
        public static int DragSortListView_drag_handle_id=14;
        public static int DragSortListView_drag_scroll_start=1;
        public static int DragSortListView_drag_start_mode=13;
        public static int DragSortListView_drop_animation_duration=9;
        public static int DragSortListView_fling_handle_id=15;
        public static int DragSortListView_float_alpha=6;
        public static int DragSortListView_float_background_color=3;
        public static int DragSortListView_max_drag_scroll_speed=2;
        public static int DragSortListView_remove_animation_duration=8;
        public static int DragSortListView_remove_enabled=12;
        public static int DragSortListView_remove_mode=4;
        public static int DragSortListView_slide_shuffle_speed=7;
        public static int DragSortListView_sort_enabled=11;
        public static int DragSortListView_track_drag_sort=5;
        public static int DragSortListView_use_default_controller=17;
        public static int FamilyCircle_circleAlpha=1;
        public static int FamilyCircle_circleColor=0;
        public static int FamilyCircle_circleRadius=4;
        public static int FamilyCircle_circleWidth=2;
        public static int FamilyCircle_max=3;
        public static int FamilyCircle_style=5;
        /**
         * Ids here also appear in other indicator arrays at different positions.
         * android_background is 0 here but 1 in CirclePageIndicator, because the shared id sits at
         * a different place in each array.
         */
        public static int LinePageIndicator_android_background=0;
        public static int LinePageIndicator_centered=1;
        public static int LinePageIndicator_gapWidth=6;
        public static int LinePageIndicator_lineWidth=5;
        public static int LinePageIndicator_selectedColor=2;
        public static int LinePageIndicator_strokeWidth=3;
        public static int LinePageIndicator_unselectedColor=4;
        /**
         * QnSwitch has 19 indices, 0 to 18. switchTextAppearanceAttrib is an attribute of this
         * group, apart from the mySwitchTextAppearanceAttrib group below.
         */
        public static int QnSwitch_backgroundMask=18;
        public static int QnSwitch_drawableOff=5;
        public static int QnSwitch_drawableOn=4;
        public static int QnSwitch_leftBackground=16;
        public static int QnSwitch_orientation=15;
        public static int QnSwitch_pushStyle=6;
        public static int QnSwitch_rightBackground=17;
        public static int QnSwitch_switchMinHeight=13;
        public static int QnSwitch_switchMinWidth=12;
        public static int QnSwitch_switchPadding=14;
        public static int QnSwitch_switchTextAppearanceAttrib=11;
        public static int QnSwitch_textOff=3;
        public static int QnSwitch_textOn=2;
        public static int QnSwitch_textOnThumb=7;
        public static int QnSwitch_thumb=0;
        public static int QnSwitch_thumbExtraMovement=8;
        public static int QnSwitch_thumbTextPadding=9;
        public static int QnSwitch_track=1;
        public static int QnSwitch_trackTextPadding=10;
        public static int RoundImageView_corner_radius=0;
        public static int RoundImageView_pressed_color=1;
        public static int RoundImageView_type=2;
        /**
         * RoundProgressBar uses indices 0 to 7. r_max at 5 and r_style at 7 sit apart because
         * position follows id order.
         */
        public static int RoundProgressBar_progressTextColor=3;
        public static int RoundProgressBar_progressTextSize=4;
        public static int RoundProgressBar_r_max=5;
        public static int RoundProgressBar_r_style=7;
        public static int RoundProgressBar_roundColor=0;
        public static int RoundProgressBar_roundProgressColor=1;
        public static int RoundProgressBar_roundWidth=2;
        public static int RoundProgressBar_textIsDisplayable=6;
        /**
         * Indexes the one-entry SlideMenu_Layout array, not SlideMenu, so it is 0 despite the
         * shared prefix.
         */
        public static int SlideMenu_Layout_layout_role=0;
        /**
         * The SlideMenu group itself has indices 0 to 7 into its own eight-id array.
         */
        public static int SlideMenu_edgeSlide=4;
        public static int SlideMenu_edgeSlideWidth=5;
        public static int SlideMenu_interpolator=7;
        public static int SlideMenu_primaryShadowDrawable=2;
        public static int SlideMenu_primaryShadowWidth=0;
        public static int SlideMenu_secondaryShadowDrawable=3;
        public static int SlideMenu_secondaryShadowWidth=1;
        public static int SlideMenu_slideDirection=6;
        /**
         * TitlePageIndicator has 15 indices, 0 to 14. Its three smallest ids lead the array:
         * textSize 0, textColor 1, background 2.
         */
        public static int TitlePageIndicator_android_background=2;
        public static int TitlePageIndicator_android_textColor=1;
        public static int TitlePageIndicator_android_textSize=0;
        public static int TitlePageIndicator_clipPadding=4;
        public static int TitlePageIndicator_footerColor=5;
        public static int TitlePageIndicator_footerIndicatorHeight=8;
        public static int TitlePageIndicator_footerIndicatorStyle=7;
        public static int TitlePageIndicator_footerIndicatorUnderlinePadding=9;
        public static int TitlePageIndicator_footerLineHeight=6;
        public static int TitlePageIndicator_footerPadding=10;
        public static int TitlePageIndicator_linePosition=11;
        public static int TitlePageIndicator_selectedBold=12;
        public static int TitlePageIndicator_selectedColor=3;
        public static int TitlePageIndicator_titlePadding=13;
        public static int TitlePageIndicator_topPadding=14;
        /**
         * selectedColor at 1 holds the same id as LinePageIndicator's selectedColor at 2 and
         * TitlePageIndicator's at 3.
         */
        public static int UnderlinePageIndicator_android_background=0;
        public static int UnderlinePageIndicator_fadeDelay=3;
        public static int UnderlinePageIndicator_fadeLength=4;
        public static int UnderlinePageIndicator_fades=2;
        public static int UnderlinePageIndicator_selectedColor=1;
        /**
         * Tab at 4 comes after Title at 3, so index order differs from name order.
         */
        public static int ViewPagerIndicator_vpiCirclePageIndicatorStyle=0;
        public static int ViewPagerIndicator_vpiIconPageIndicatorStyle=1;
        public static int ViewPagerIndicator_vpiLinePageIndicatorStyle=2;
        public static int ViewPagerIndicator_vpiTabPageIndicatorStyle=4;
        public static int ViewPagerIndicator_vpiTitlePageIndicatorStyle=3;
        public static int ViewPagerIndicator_vpiUnderlinePageIndicatorStyle=5;
        /**
         * Sorts after the capitalised groups. It has seven indices, 0 to 6.
         */
        public static int mySwitchTextAppearanceAttrib_textColor=0;
        public static int mySwitchTextAppearanceAttrib_textColorHighlight=4;
        public static int mySwitchTextAppearanceAttrib_textColorHint=5;
        public static int mySwitchTextAppearanceAttrib_textColorLink=6;
        public static int mySwitchTextAppearanceAttrib_textSize=1;
        public static int mySwitchTextAppearanceAttrib_textStyle=2;
        public static int mySwitchTextAppearanceAttrib_typeface=3;

        /** 属性值列表 */
        public static final int[] CirclePageIndicator=new int[]{
            16842948,16842964,2130771968,2130771972,
            2130771974,2130771975,2130771976,2130771977,
            2130771978
        };
        /**
         * These are the positions the DanmakuView_ indices above select.
         */
        public static final int[] DanmakuView=new int[]{
            2130771979,2130771980,2130771981,2130771982,2130771983,2130771984
        };
        /**
         * Eighteen ids, two per line. collapsed_height at index 0 reads the first one.
         */
        public static final int[] DragSortListView=new int[]{
            2130771985,2130771986,
            2130771987,2130771988,
            2130771989,2130771990,
            2130771991,2130771992,
            2130771993,2130771994,
            2130771995,2130771996,
            2130771997,2130771998,
            2130771999,2130772000,
            2130772001,2130772002
        };
        public static final int[] FamilyCircle=new int[]{
            2130772003,2130772004,
            2130772005,2130772006,
            2130772007,2130772008
        };
        /**
         * The first id is shared with the Circle, Title and Underline indicator arrays. The second
         * is shared with CirclePageIndicator, where it backs centered as well.
         */
        public static final int[] LinePageIndicator=new int[]{
            16842964,2130771968,2130771970,2130771972,
            2130771973,2130772009,2130772010
        };
        /**
         * Nineteen ids at positions 0 to 18, read through the QnSwitch_ indices.
         */
        public static final int[] QnSwitch=new int[]{
            2130772011,2130772012,2130772013,2130772014,2130772015,
            2130772016,2130772017,2130772018,2130772019,2130772020,
            2130772021,2130772022,2130772023,2130772024,2130772025,
            2130772026,2130772027,2130772028,2130772029
        };
        public static final int[] RoundImageView=new int[]{
            2130772030,2130772031,2130772032
        };
        public static final int[] RoundProgressBar=new int[]{
            2130772033,2130772034,2130772035,2130772036,
            2130772037,2130772038,2130772039,2130772040
        };
        public static final int[] SlideMenu=new int[]{
            2130772041,2130772042,2130772043,2130772044,2130772045,2130772046,2130772047,2130772048
        };
        /**
         * Sole entry, read at index 0 by SlideMenu_Layout_layout_role.
         */
        public static final int[] SlideMenu_Layout=new int[]{
            2130772049
        };
        /**
         * The fourth entry, at index 3, is the id that LinePageIndicator and
         * UnderlinePageIndicator also use for selectedColor.
         */
        public static final int[] TitlePageIndicator=new int[]{
            16842901,16842904,16842964,2130771970,2130772050,2130772051,2130772052,2130772053,
            2130772054,2130772055,2130772056,2130772057,
            2130772058,2130772059,2130772060
        };
        public static final int[] UnderlinePageIndicator=new int[]{
            16842964,2130771970,2130772061,2130772062,
            2130772063
        };
        public static final int[] ViewPagerIndicator=new int[]{
            2130772064,2130772065,2130772066,2130772067,2130772068,2130772069
        };
        /**
         * Seven ids for the mySwitchTextAppearanceAttrib indices 0 to 6.
         */
        public static final int[] mySwitchTextAppearanceAttrib=new int[]{
            2130772070,2130772071,2130772072,2130772073,2130772074,2130772075,2130772076
        };
    }
}
