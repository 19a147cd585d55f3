package app.resources;

import com.belbeza.lucid.mobile.app.R;

public final class LayoutIds {
    public static final int activityEntityPager = R.layout.activity_entity_pager;
    public static final int activity_intro_content = R.layout.activity_intro_content;
    public static final int entity = R.layout.entity;
    public static final int fragmentMenu = R.layout.fragment_menu;
    public static final int imageGridFragment = R.layout.image_grid_fragment;
    public static final int layoutEntity = R.layout.layout_entity;
    public static final int menuItemAction = R.layout.menu_item_action;
    public static final int menuItemButton = R.layout.menu_item_button;
    public static final int menuItemHeader = R.layout.menu_item_header;
    public static final int menuItemLink = R.layout.menu_item_link;
    public static final int menuItemToggle = R.layout.menu_item_toggle;
    public static final int dialogMessages = R.layout.dialog_messages;
    public static final int galleryGridLayout = R.layout.gallery_pager_layout;
    public static final int galleryPagerLayout = R.layout.gallery_pager_layout;
}
