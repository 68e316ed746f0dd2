package com.zenbedex.art.painting;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Checkable;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;
import com.google.android.material.navigation.NavigationView;

/**
 * This one object receives the callbacks of every interface listed here. The non-static inner
 * adapter and tile classes read its fields, such as currentTool, prefs and eraserPreview,
 * directly. Every adapter and tile therefore belongs to a single PaintArt instance and sees that
 * instance's current tool.
 */
public class PaintArt extends c.f
    implements
        NavigationView.OnNavigationItemSelectedListener,
        CompoundButton.OnCheckedChangeListener,
        ColorPickerView.OnColorChangedListener,
        AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener,
        CanvasView.CanvasHost,
        PopupWindow.OnDismissListener,
        f.a_2,
        Runnable,
        s1.d_2,
        s1.i_2,
        s1.b_2,
        CursorSettingDialog.CursorSettingListener,
        GridSettingDialog.GridSettingListener,
        RulerSettingDialog.OnRulerSettingListener,
        IntervalSettingDialog.OnIntervalSettingListener,
        AdapterView.OnItemSelectedListener,
        ColorPickDialog.OnColorPickListener {
  /**
   * The bitmap drawn under each eraser icon in the catalog. It is read whenever an eraser tile
   * binds, so a new bitmap shows only in tiles bound after it is assigned.
   */
  public Bitmap eraserPreview;

  // 1 brush, 2 fill, 3 shape, 4 text, 5 erase
  public int currentTool;

  public String currentTextValue;

  /**
   * The adapter reads this on every brush tile bind to check pressure_judgment, so it must be set
   * before the brush grid shows any tile.
   */
  public SharedPreferences prefs;
  public SeekBar seekBar;
  
  /**
   * Padding in pixels applied to all four sides of each catalog icon and eraser preview. It must
   * stay under half of catalogIconPx: at 96 pixels, a padding of 48 leaves no room to draw.
   */
  public int itemPadding;
  /**
   * Side length in pixels of the square each catalog icon and eraser preview is fitted into.
   */
  public int catalogIconPx;
  /**
   * Adapter for the tool catalog grid. It shows one tile per position, with the icon chosen from a
   * fixed table for the current tool: 115 brushes, 75 fills, 40 shapes, 15 text styles and 5
   * eraser shapes. Tiles are CheckableBackgroundFrame instances whose children depend on
   * currentTool. Because of that, the grid's recycled views are only valid while the tool stays
   * the same.
   */
  public final class GridAdapter extends BaseAdapter {
    /**
     * Every position reports id 0, so the id passed to click or selection callbacks cannot tell
     * tiles apart. Only the position identifies the chosen entry.
     */
    @Override
    public final long getItemId(int position) {
      return 0L;
    }

    /**
     * No item object backs a tile, so any caller of getItem gets null for every position.
     */
    @Override
    public final Object getItem(int position) {
      return null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
      // item is the tile that is returned. previewBackground and label stay null unless the
      // current tool needs them. Each may be dereferenced only in the case of the switch for that
      // tool: the preview in case 5 and the label in case 1.
      PaintArt.CheckableBackgroundFrame item;
      ImageView previewBackground = null;
      ImageView icon;
      TextView label = null;
      // A null convertView means the grid has no view to recycle, so a tile is built from scratch.
      // Otherwise the existing tile is rebound to the new position.
      if (convertView == null) {
        icon = new ImageView(PaintArt.this);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);

        // Each icon is a square catalogIconPx pixels on a side, whatever the size of its drawable,
        // so all tiles in the grid line up.
        icon.setLayoutParams(new ViewGroup.LayoutParams(catalogIconPx, catalogIconPx));
        // Padding is taken from inside the fixed square. With catalogIconPx at 96 and itemPadding
        // at 8, the drawable is fitted into 80 by 80 pixels, and FIT_CENTER scales it to fit while
        // keeping its aspect ratio.
        icon.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);

        item = new PaintArt.CheckableBackgroundFrame(PaintArt.this);
        // The frame is the item view handed to the list, so it takes AbsListView.LayoutParams.
        // With WRAP_CONTENT on both sides, the frame takes its size from the icon square. The
        // label is smaller and overlaps the icon instead of adding to that size.
        item.setLayoutParams(new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The layout of a tile depends on currentTool when the tile is created. Only eraser tiles
        // carry a preview image, and only brush tiles carry a text label, so both the number of
        // children and their order differ between tools.
        if (currentTool == 5) {
          // eraser items show the current canvas preview beneath the icon
          previewBackground = new ImageView(PaintArt.this);
          previewBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);

          // The preview uses the same size and padding as the icon, so both are fitted into the
          // same square and the icon sits exactly over the preview.
          previewBackground.setLayoutParams(
              new ViewGroup.LayoutParams(catalogIconPx, catalogIconPx));
          previewBackground.setPadding(itemPadding, itemPadding, itemPadding, itemPadding);
         
          // The preview is added before the icon because a FrameLayout draws later children on
          // top, so the eraser shape icon appears over the canvas preview. This order also fixes
          // the layout the reuse branch reads back: preview at index 0, icon at index 1.
          item.addView(previewBackground);
        }
        // The icon is added for every tool, which puts it at index 1 for eraser tiles and at index
        // 0 for all others.
        item.addView(icon);
        // Only brush tiles get a label, because the "P" mark is the only text any tile shows.
        if (currentTool == 1) {
          label = new TextView(PaintArt.this);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          // getDimension returns the dimension in pixels as a float, and the cast drops the
          // fraction: 2.75 becomes 2. The same value pads all four sides of the label.
          int style = (int) getResources().getDimension(R.dimen.focus_stroke_size);
          label.setLayoutParams(params);
          label.setPadding(style, style, style, style);
          // With no gravity given, FrameLayout places the label at the top-start corner of the
          // tile, over the icon, which is where the "P" mark appears.
          item.addView(label);
        }
      } else {
        // A recycled tile is reused as it stands, so its children must be in the order the
        // creation branch above uses for the current tool. Eraser tiles hold the preview at index
        // 0 and the icon at index 1. Brush tiles hold the icon at 0 and the label at 1. Every
        // other tool holds only the icon at 0. The reads below rely on convertView having been
        // built while currentTool had the value it has now. A tile built for another tool has a
        // different child layout, and the casts here or the calls in the switch below fail on it.
        item = (CheckableBackgroundFrame) convertView;
        if (currentTool == 5) {
          previewBackground = (ImageView) item.getChildAt(0);
          // This matches the creation order, where the preview is added before the icon.
          icon = (ImageView) item.getChildAt(1);
        } else {
          icon = (ImageView) item.getChildAt(0);
          // Only brush tiles have a label. For fill, shape and text tiles, label stays null, which
          // is safe only because the switch touches label in case 1 alone.
          if (currentTool == 1) {
            label = (TextView) item.getChildAt(1);
          }
        }
      }
      // This switch has no default branch. For a currentTool outside 1 to 5, a new tile keeps an
      // empty icon, a recycled tile keeps whatever image it last had, and the tile is still
      // returned.
      switch (currentTool) {
          // Brush tiles are the only ones with a label, so this is the only case that may touch
          // label.
          case 1:
            {
              // The position alone selects the brush icon. Entries 0 to 114 each map to one
              // drawable, 115 in all, and any other position yields 0, which leaves the icon with
              // no image. The order does not follow the numbers in the names: borderrandom3 sits
              // at 3 while borderrandom1 sits at 5, and multiflower6 sits between multiflower1 and
              // multiflower2. Entries must therefore be edited in place and never re-sorted.
              // Inserting or removing one shifts every later icon by one and moves the
              // pressuresize entries out of the 10 to 19 range that the "P" mark below depends on.
              icon.setImageResource(
                  position == 0
                      ? R.drawable.borderbasic1brush
                      : position == 1
                          ? R.drawable.borderbasic2brush
                          : position == 2
                              ? R.drawable.borderbasic3brush
                              : position == 3
                                  ? R.drawable
                                      .borderrandom3brush
                                  : position == 4
                                      ? R.drawable
                                          .borderrandom4brush
                                      : position == 5
                                          ? R.drawable
                                              .borderrandom1brush
                                          : position == 6
                                              ? R.drawable
                                                  .borderrandom2brush
                                              : position == 7
                                                  ? R.drawable
                                                      .borderrandom5brush
                                                  : position == 8
                                                      ? R.drawable
                                                          .borderrandom6brush
                                                      : position == 9
                                                          ? R.drawable
                                                              .borderrandom7brush
                                                          : position == 10
                                                              ? R.drawable
                                                                  .pressuresize1brush
                                                              : position == 11
                                                                  ? R.drawable
                                                                      .pressuresize2brush
                                                                  : position == 12
                                                                      ? R.drawable
                                                                          .pressuresize3brush
                                                                      : position == 13
                                                                          ? R.drawable
                                                                              .pressuresize4brush
                                                                          : position == 14
                                                                              ? R.drawable
                                                                                  .pressuresize5brush
                                                                              : position == 15
                                                                                  ? R.drawable
                                                                                      .pressuresize6brush
                                                                                  : position == 16
                                                                                      ? R.drawable
                                                                                          .pressuresize7brush
                                                                                      : position == 17
                                                                                          ? R.drawable
                                                                                              .pressuresize8brush
                                                                                          : position == 18
                                                                                              ? R.drawable
                                                                                                  .pressuresize9brush
                                                                                              : position == 19
                                                                                                  ? R.drawable
                                                                                                      .pressuresize10brush
                                                                                                  : position == 20
                                                                                                      ? R.drawable
                                                                                                          .alphashape1brush
                                                                                                      : position == 21
                                                                                                          ? R.drawable
                                                                                                              .alphashape2brush
                                                                                                          : position == 22
                                                                                                              ? R.drawable
                                                                                                                  .alphashape3brush
                                                                                                              : position == 23
                                                                                                                  ? R.drawable
                                                                                                                      .alphashape4brush
                                                                                                                  : position == 24
                                                                                                                      ? R.drawable
                                                                                                                          .alphashape5brush
                                                                                                                      : position == 25
                                                                                                                          ? R.drawable
                                                                                                                              .borderdash1brush
                                                                                                                          : position == 26
                                                                                                                              ? R.drawable
                                                                                                                                  .bordersome1brush
                                                                                                                              : position == 27
                                                                                                                                  ? R.drawable
                                                                                                                                      .discfillbrush
                                                                                                                                  : position == 28
                                                                                                                                      ? R.drawable
                                                                                                                                          .bordershape1brush
                                                                                                                                      : position == 29
                                                                                                                                          ? R.drawable
                                                                                                                                              .bordershape2brush
                                                                                                                                          : position == 30
                                                                                                                                              ? R.drawable
                                                                                                                                                  .bordercloud1brush
                                                                                                                                              : position == 31
                                                                                                                                                  ? R.drawable
                                                                                                                                                      .borderwave1brush
                                                                                                                                                  : position == 32
                                                                                                                                                      ? R.drawable
                                                                                                                                                          .borderjagged1brush
                                                                                                                                                      : position == 33
                                                                                                                                                          ? R.drawable
                                                                                                                                                              .discborder1brush
                                                                                                                                                          : position == 34
                                                                                                                                                              ? R.drawable
                                                                                                                                                                  .shaperectbrush
                                                                                                                                                              : position == 35
                                                                                                                                                                  ? R.drawable
                                                                                                                                                                      .shapecirclebrush
                                                                                                                                                                  : position == 36
                                                                                                                                                                      ? R.drawable
                                                                                                                                                                          .shapetsunabrush
                                                                                                                                                                      : position == 37
                                                                                                                                                                          ? R.drawable
                                                                                                                                                                              .shaperingbrush
                                                                                                                                                                          : position == 38
                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                  .shapechain1brush
                                                                                                                                                                              : position == 39
                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                      .shapechain2brush
                                                                                                                                                                                  : position == 40
                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                          .bordersum1brush
                                                                                                                                                                                      : position == 41
                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                              .bordersum2brush
                                                                                                                                                                                          : position == 42
                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                  .borderdash2brush
                                                                                                                                                                                              : position == 43
                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                      .colorscircle1brush
                                                                                                                                                                                                  : position == 44
                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                          .colorsrect1brush
                                                                                                                                                                                                      : position == 45
                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                              .transsize1brush
                                                                                                                                                                                                          : position == 46
                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                  .transsize2brush
                                                                                                                                                                                                              : position == 47
                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                      .transsize3brush
                                                                                                                                                                                                                  : position == 48
                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                          .transsize4brush
                                                                                                                                                                                                                      : position == 49
                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                              .transsize5brush
                                                                                                                                                                                                                          : position == 50
                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                  .transsize6brush
                                                                                                                                                                                                                              : position == 51
                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                      .transsize7brush
                                                                                                                                                                                                                                  : position == 52
                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                          .transsize8brush
                                                                                                                                                                                                                                      : position == 53
                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                              .transsize9brush
                                                                                                                                                                                                                                          : position == 54
                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                  .transsize10brush
                                                                                                                                                                                                                                              : position == 55
                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                      .alphahair1brush
                                                                                                                                                                                                                                                  : position == 56
                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                          .alphahair2brush
                                                                                                                                                                                                                                                      : position == 57
                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                              .alphasmoke1brush
                                                                                                                                                                                                                                                          : position == 58
                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                  .alphasmoke2brush
                                                                                                                                                                                                                                                              : position == 59
                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                      .disccloudbrush
                                                                                                                                                                                                                                                                  : position == 60
                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                          .disccirclebrush
                                                                                                                                                                                                                                                                      : position == 61
                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                              .discrectbrush
                                                                                                                                                                                                                                                                          : position == 62
                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                  .colorsnature1brush
                                                                                                                                                                                                                                                                              : position == 63
                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                      .colorsnature2brush
                                                                                                                                                                                                                                                                                  : position == 64
                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                          .colorsstone1brush
                                                                                                                                                                                                                                                                                      : position == 65
                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                              .colorsstone2brush
                                                                                                                                                                                                                                                                                          : position == 66
                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                  .colorsleaf1brush
                                                                                                                                                                                                                                                                                              : position == 67
                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                      .colorsleaf2brush
                                                                                                                                                                                                                                                                                                  : position == 68
                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                          .colorsleaf3brush
                                                                                                                                                                                                                                                                                                      : position == 69
                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                              .colorsleaf4brush
                                                                                                                                                                                                                                                                                                          : position == 70
                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                  .colorsgrass1brush
                                                                                                                                                                                                                                                                                                              : position == 71
                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                      .colorsgrass2brush
                                                                                                                                                                                                                                                                                                                  : position == 72
                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                          .colorsgrass3brush
                                                                                                                                                                                                                                                                                                                      : position == 73
                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                              .colorsclover1brush
                                                                                                                                                                                                                                                                                                                          : position == 74
                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                  .colorsclover2brush
                                                                                                                                                                                                                                                                                                                              : position == 75
                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                      .leafbasic1brush
                                                                                                                                                                                                                                                                                                                                  : position == 76
                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                          .leafcherry1brush
                                                                                                                                                                                                                                                                                                                                      : position == 77
                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                              .leafbamboo1brush
                                                                                                                                                                                                                                                                                                                                          : position == 78
                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                  .leafpalm1brush
                                                                                                                                                                                                                                                                                                                                              : position == 79
                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                      .leafmaple1brush
                                                                                                                                                                                                                                                                                                                                                  : position == 80
                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                          .leafginkgo1brush
                                                                                                                                                                                                                                                                                                                                                      : position == 81
                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                              .leafpino1brush
                                                                                                                                                                                                                                                                                                                                                          : position == 82
                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                  .multiflower1brush
                                                                                                                                                                                                                                                                                                                                                              : position == 83
                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                      .multiflower6brush
                                                                                                                                                                                                                                                                                                                                                                  : position == 84
                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                          .multiflower2brush
                                                                                                                                                                                                                                                                                                                                                                      : position == 85
                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                              .multiflower3brush
                                                                                                                                                                                                                                                                                                                                                                          : position == 86
                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                  .multiflower4brush
                                                                                                                                                                                                                                                                                                                                                                              : position == 87
                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                      .multiflower5brush
                                                                                                                                                                                                                                                                                                                                                                                  : position == 88
                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                          .multiflower7brush
                                                                                                                                                                                                                                                                                                                                                                                      : position == 89
                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                              .colorsflower3brush
                                                                                                                                                                                                                                                                                                                                                                                          : position == 90
                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                  .colorsflower1brush
                                                                                                                                                                                                                                                                                                                                                                                              : position == 91
                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                      .colorsflower2brush
                                                                                                                                                                                                                                                                                                                                                                                                  : position == 92
                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                          .multibasicbrush
                                                                                                                                                                                                                                                                                                                                                                                                      : position == 93
                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                              .colorsfoam1brush
                                                                                                                                                                                                                                                                                                                                                                                                          : position == 94
                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                  .colorsshine1brush
                                                                                                                                                                                                                                                                                                                                                                                                              : position == 95
                                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                      .multistar1brush
                                                                                                                                                                                                                                                                                                                                                                                                                  : position == 96
                                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                          .multistar2brush
                                                                                                                                                                                                                                                                                                                                                                                                                      : position == 97
                                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                              .multistar3brush
                                                                                                                                                                                                                                                                                                                                                                                                                          : position == 98
                                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                  .lightborder1brush
                                                                                                                                                                                                                                                                                                                                                                                                                              : position == 99
                                                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                      .lightborder2brush
                                                                                                                                                                                                                                                                                                                                                                                                                                  : position == 100
                                                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                          .rainbowbrush
                                                                                                                                                                                                                                                                                                                                                                                                                                      : position == 101
                                                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                              .gradienttrans1brush
                                                                                                                                                                                                                                                                                                                                                                                                                                          : position == 102
                                                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                                  .gradientinterval1brush
                                                                                                                                                                                                                                                                                                                                                                                                                                              : position == 103
                                                                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                                      .gradienttrans2brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                  : position == 104
                                                                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                                          .gradientinterval2brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                      : position == 105
                                                                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                                              .lineargradient1brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                          : position == 106
                                                                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                                                                                                                                                                                                                                                                                                  .lineargradient2brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                              : position == 107
                                                                                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable.lineargradient3brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                  : position == 108
                                                                                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable.lineargradient4brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                      : position == 109
                                                                                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable.lineargradient5brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                          : position == 110
                                                                                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable.lineargradient6brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                              : position == 111
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  ? R.drawable.lineargradient7brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                  : position == 112
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      ? R.drawable.lineargradient8brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      : position == 113
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          ? R.drawable.lineargradient9brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                          : position == 114
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                              ? R.drawable.lineargradient10brush
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                              : 0);
              // pressure-sensitive brushes are marked with "P" when pressure detection is enabled
              if (prefs.getBoolean("pressure_judgment", false)
                  && position >= 10
                  && position <= 19) {
                // Positions 10 to 19 are exactly the ten pressuresize entries in the table above.
                // The mark appears only when the pressure_judgment preference is true, and a
                // missing key counts as false.
                label.setText("P");
              } else {
                // The text is cleared on every bind, not only when the tile is created. A recycled
                // brush tile may still show "P" from the position it last displayed, and this
                // empty string is what removes it.
                label.setText("");
              }
              break;
            }
          case 2:
            {
              // Fill icons cover positions 0 to 74, 75 in all, and any other position yields 0,
              // leaving the icon empty. As with brushes, the order is by position, not by name:
              // checktartan4 is at 40 and checktartan1 at 42. An entry may only be moved if the
              // meaning of its position changes along with it.
              icon.setImageResource(
                  position == 0
                      ? R.drawable.simplecolorfill
                      : position == 1
                          ? R.drawable.lineargradient1fill
                          : position == 2
                              ? R.drawable.lineargradient2fill
                              : position == 3
                                  ? R.drawable
                                      .lineargradient3fill
                                  : position == 4
                                      ? R.drawable
                                          .lineargradient4fill
                                      : position == 5
                                          ? R.drawable
                                              .radialgradient1fill
                                          : position == 6
                                              ? R.drawable
                                                  .radialgradient2fill
                                              : position == 7
                                                  ? R.drawable
                                                      .radialgradient3fill
                                                  : position == 8
                                                      ? R.drawable
                                                          .radialgradient4fill
                                                      : position == 9
                                                          ? R.drawable
                                                              .sweepgradient1fill
                                                          : position == 10
                                                              ? R.drawable
                                                                  .linestraight1fill
                                                              : position == 11
                                                                  ? R.drawable
                                                                      .linedotted1fill
                                                                  : position == 12
                                                                      ? R.drawable.linemesh1fill :
                                                                      position == 13 ? R.drawable.linemesh2fill :
                                                                      position == 14 ? R.drawable.linemesh3fill :
                                                                      position == 15 ? R.drawable.stripe1fill :
                                                                      position == 16 ? R.drawable.stripe2fill :
                                                                      position == 17 ? R.drawable.stripe3fill :
                                                                      position == 18 ? R.drawable.stripe4fill : position == 19 ? R.drawable.stripechevron1fill :
                                                                      position == 20 ? R.drawable.stripechevron2fill :
                                                                      position == 21 ? R.drawable.patternsquare1v2fill :
                                                                      position == 22 ? R.drawable.patterndiamond1v2fill :
                                                                      position == 23 ? R.drawable.patterntriangle1v2fill :
                                                                              position == 24 ? R.drawable.printcircle1fill :
                                                                                      position == 25 ? R.drawable.printring1fill :
                                                                                              position == 26 ? R.drawable.printdiamond1fill :
                                                                                                      position == 27 ? R.drawable.printcross1fill :
                                                                                                              position == 28 ? R.drawable.printstar1fill :
                                                                                                                      position == 29 ? R.drawable.printheart1fill :
                                                                                                                              position == 30 ? R.drawable.printflower1fill :
                                                                                                                                      position == 31 ? R.drawable.printclover1fill :
                                                                                                                                              position == 32 ? R.drawable.checksimple1fill :
                                                                                                                                                      position == 33 ? R.drawable.checksimple2fill :
                                                                                                                                                              position == 34 ? R.drawable.checksimple3fill :
                                                                                                                                                                      position == 35 ? R.drawable.checksimple4fill :
                                                                                                                                                                              position == 36 ? R.drawable.checksimple5fill :
                                                                                                                                                                                      position == 37 ? R.drawable.checkombre1fill :
                                                                                                                                                                                              position == 38 ? R.drawable.checkshepherd1fill :
                                                                                                                                                                                                      position == 39 ? R.drawable.checkhoundst1fill :
                                                                                                                                                                                                              position == 40 ? R.drawable.checktartan4fill :
                                                                                                                                                                                                                      position == 41 ? R.drawable.checktartan3fill :
                                                                                                                                                                                                                              position == 42 ? R.drawable.checktartan1fill :
                                                                                                                                                                                                                                      position == 43 ? R.drawable.checktartan2fill :
                                                                                                                                                                                                                                              position == 44 ? R.drawable.checkburberry1fill :
                                                                                                                                                                                                                                                      position == 45 ? R.drawable.checkargyle1fill :
                                                                                                                                                                                                                                                              position == 46 ? R.drawable.jpcloisonne1fill :
                                                                                                                                                                                                                                                                      position == 47 ? R.drawable.jpcloisonne2fill :
                                                                                                                                                                                                                                                                              position == 48 ? R.drawable.jpyagasuri1v2fill :
                                                                                                                                                                                                                                                                                      position == 49 ? R.drawable.jpqinghaiwave1fill :
                                                                                                                                                                                                                                                                                              position == 50 ? R.drawable.jpqinghaiwave2fill :
                                                                                                                                                                                                                                                                                                      position == 51 ? R.drawable.jprhombuswave1fill :
                                                                                                                                                                                                                                                                                                              position == 52 ? R.drawable.jphempleaf1fill :
                                                                                                                                                                                                                                                                                                                      position == 53 ? R.drawable.jpsayagata1fill :
                                                                                                                                                                                                                                                                                                                              position == 54 ? R.drawable.jpsayagata2fill :
                                                                                                                                                                                                                                                                                                                                      position == 55 ? R.drawable.jpweightconnect1fill :
                                                                                                                                                                                                                                                                                                                                              position == 56 ? R.drawable.jpbasketcheck1fill :
                                                                                                                                                                                                                                                                                                                                                      position == 57 ? R.drawable.jpbasketcheck2fill :
                                                                                                                                                                                                                                                                                                                                                              position == 58 ? R.drawable.jphigaki1fill :
                                                                                                                                                                                                                                                                                                                                                                      position == 59 ? R.drawable.jpturtleshell1fill :
                                                                                                                                                                                                                                                                                                                                                                              position == 60 ? R.drawable.geometric1fill :
                                                                                                                                                                                                                                                                                                                                                                                      position == 61 ? R.drawable.patterntile1v2fill :
                                                                                                                                                                                                                                                                                                                                                                                              position == 62 ? R.drawable.patternbrick1v2fill :
                                                                                                                                                                                                                                                                                                                                                                                                      position == 63 ? R.drawable.patternrooftile1v2fill :
                                                                                                                                                                                                                                                                                                                                                                                                              position == 64 ? R.drawable.patternrooftile2v2fill :
                                                                                                                                                                                                                                                                                                                                                                                                                      position == 65 ? R.drawable.randomcircle1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                              position == 66 ? R.drawable.randomsnow1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                      position == 67 ? R.drawable.randomstar1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                              position == 68 ? R.drawable.randomstone1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                      position == 69 ? R.drawable.randomstone2fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                              position == 70 ? R.drawable.randomcircle2fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                      position == 71 ? R.drawable.randomrect1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                              position == 72 ? R.drawable.randomfoam1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                      position == 73 ? R.drawable.randomflower1fill :
                                                                                                                                                                                                                                                                                                                                                                                                                                                                                              position == 74 ? R.drawable.randomflower2fill : 0);
              break;
            }
          case 5:
            {
              // The backdrop color is applied on every eraser bind, so each preview sits on the
              // same color. When the grid drives checked state, setChecked runs after this and may
              // replace the color with the selected drawable. It restores this same color when the
              // tile is unchecked.
              item.setBackgroundColor(getResources().getColor(R.color.erasePreviewBkColor));
              // Eraser icons cover positions 0 to 4, and any other position yields 0, leaving the
              // icon empty over the preview.
              icon.setImageResource(
                  position == 0
                      ? R.drawable.normalerase
                      : position == 1
                          ? R.drawable.shape1erase
                          : position == 2
                              ? R.drawable.shape2erase
                              : position == 3
                                  ? R.drawable.shape3erase
                                  : position == 4
                                      ? R.drawable.shape4erase
                                      : 0);
              // eraserPreview is read here at bind time, so a replaced bitmap appears only in
              // tiles bound after the change. Tiles already on screen keep the old image until the
              // grid rebinds them. previewBackground is non-null here only because tiles for tool
              // 5 are always built or read back with a preview child.
              previewBackground.setImageBitmap(eraserPreview);
              break;
            }
          case 4:
            {
              // Text icons cover positions 0 to 14, and any other position yields 0, leaving the
              // icon empty.
              icon.setImageResource(
                  position == 0
                      ? R.drawable.normal1text
                      : position == 1
                          ? R.drawable.normal2text
                          : position == 2
                              ? R.drawable.normal3text
                              : position == 3
                                  ? R.drawable.normal4text
                                  : position == 4
                                      ? R.drawable.normal5text
                                      : position == 5
                                          ? R.drawable
                                              .gradientclamp1text
                                          : position == 6
                                              ? R.drawable
                                                  .gradientclamp2text
                                              : position == 7
                                                  ? R.drawable
                                                      .gradientclamp3text
                                                  : position == 8
                                                      ? R.drawable
                                                          .gradientclamp4text
                                                      : position == 9
                                                          ? R.drawable
                                                              .gradientclamp5text
                                                          : position == 10
                                                              ? R.drawable
                                                                  .gradientrepeat1text
                                                              : position == 11
                                                                  ? R.drawable
                                                                      .gradientrepeat2text
                                                                  : position == 12
                                                                      ? R.drawable
                                                                          .gradientrepeat3text
                                                                      : position == 13
                                                                          ? R.drawable
                                                                              .gradientrepeat4text
                                                                          : position == 14
                                                                              ? R.drawable
                                                                                  .gradientrepeat5text
                                                                              : 0);
              break;
            }
          case 3:
            {
              // Shape icons cover positions 0 to 39, and any other position yields 0, leaving the
              // icon empty.
              icon.setImageResource(
                  position == 0
                      ? R.drawable.straightshape
                      : position == 1
                          ? R.drawable.rectshape
                          : position == 2
                              ? R.drawable.squareshape
                              : position == 3
                                  ? R.drawable.ovalshape
                                  : position == 4
                                      ? R.drawable.circleshape
                                      : position == 5
                                          ? R.drawable
                                              .righttriangleshape
                                          : position == 6
                                              ? R.drawable
                                                  .triangleshape
                                              : position == 7
                                                  ? R.drawable
                                                      .rhombusshape
                                                  : position == 8
                                                      ? R.drawable
                                                          .pentagonshape
                                                      : position == 9
                                                          ? R.drawable
                                                              .hexagonshape
                                                          : position == 10
                                                              ? R.drawable
                                                                  .octagonshape
                                                              : position == 11
                                                                  ? R.drawable
                                                                      .houseshape
                                                                  : position == 12
                                                                      ? R.drawable
                                                                          .doorshape
                                                                      : position == 13
                                                                          ? R.drawable
                                                                              .semicircleshape
                                                                          : position == 14
                                                                              ? R.drawable
                                                                                  .sectorshape
                                                                              : position == 15
                                                                                  ? R.drawable
                                                                                      .coneshape
                                                                                  : position == 16
                                                                                      ? R.drawable
                                                                                          .trapezoidshape
                                                                                      : position == 17
                                                                                          ? R.drawable
                                                                                              .heartshape
                                                                                          : position == 18
                                                                                              ? R.drawable
                                                                                                  .arrowshape
                                                                                              : position == 19
                                                                                                  ? R.drawable
                                                                                                      .waterdrop1shape
                                                                                                  : position == 20
                                                                                                      ? R.drawable
                                                                                                          .star4shape
                                                                                                      : position == 21
                                                                                                          ? R.drawable
                                                                                                              .star5shape
                                                                                                          : position == 22
                                                                                                              ? R.drawable
                                                                                                                  .star6shape
                                                                                                              : position == 23
                                                                                                                  ? R.drawable
                                                                                                                      .shine1shape
                                                                                                                  : position == 24
                                                                                                                      ? R.drawable
                                                                                                                          .shine2shape
                                                                                                                      : position == 25
                                                                                                                          ? R.drawable
                                                                                                                              .shine3shape
                                                                                                                          : position == 26
                                                                                                                              ? R.drawable
                                                                                                                                  .speechbubble1shape
                                                                                                                              : position == 27
                                                                                                                                  ? R.drawable
                                                                                                                                      .speechbubble2shape
                                                                                                                                  : position == 28
                                                                                                                                      ? R.drawable
                                                                                                                                          .speechbubble3shape
                                                                                                                                      : position == 29
                                                                                                                                          ? R.drawable
                                                                                                                                              .animalface1shape
                                                                                                                                          : position == 30
                                                                                                                                              ? R.drawable
                                                                                                                                                  .animalface2shape
                                                                                                                                              : position == 31
                                                                                                                                                  ? R.drawable
                                                                                                                                                      .flower1shape
                                                                                                                                                  : position == 32
                                                                                                                                                      ? R.drawable
                                                                                                                                                          .flower2shape
                                                                                                                                                      : position == 33
                                                                                                                                                          ? R.drawable
                                                                                                                                                              .flower3shape
                                                                                                                                                          : position == 34
                                                                                                                                                              ? R.drawable
                                                                                                                                                                  .flower4shape
                                                                                                                                                              : position == 35
                                                                                                                                                                  ? R.drawable
                                                                                                                                                                      .flower5shape
                                                                                                                                                                  : position == 36
                                                                                                                                                                      ? R.drawable
                                                                                                                                                                          .clover1shape
                                                                                                                                                                      : position == 37
                                                                                                                                                                          ? R.drawable
                                                                                                                                                                              .clover2shape
                                                                                                                                                                          : position == 38
                                                                                                                                                                              ? R.drawable
                                                                                                                                                                                  .leafmapleshape
                                                                                                                                                                              : position == 39
                                                                                                                                                                                  ? R.drawable
                                                                                                                                                                                      .leafginkgoshape
                                                                                                                                                                                  : 0);
              break;
            }
        }
        // The same frame is returned whether it was built or recycled, and the grid keeps it for
        // later positions. That is why the icon, the label text and the preview are set on every
        // call and not only when the tile is created.
        return item;
      }
    }

  /**
   * A tile whose background shows whether it is checked. It implements Checkable so that a list or
   * grid in a choice mode can mark the chosen tile by calling setChecked on it after getView
   * returns. As an inner class it reads currentTool from its PaintArt, so its unchecked look
   * follows the tool in effect when setChecked runs, not the tool in effect when the tile was
   * created.
   */
  public final class CheckableBackgroundFrame extends FrameLayout implements Checkable {
    public CheckableBackgroundFrame(Context context) {
      super(context);
    }

    /**
     * The flag that isChecked reports. It is set before the background changes, so it is already
     * updated when the background is chosen.
     */
    public boolean checked;

    /**
     * A checked tile gets the selected_catalog drawable. An unchecked tile goes back to the look
     * getView gives its tool: the eraser backdrop color for tool 5 and no background for any other
     * tool. The tool 5 branch must stay in step with the color set in the eraser case of getView.
     * Without it, an unchecked eraser tile would lose the backdrop behind its preview until the
     * tile is bound again.
     */
    @Override
    public void setChecked(boolean checked) {
      this.checked = checked;
      if (checked) {
        // The drawable replaces any backdrop color, so a checked eraser tile shows the selected
        // drawable behind its preview instead of the plain color.
        setBackground(getResources().getDrawable(R.drawable.selected_catalog));
      } else {
        if (currentTool == 5) {
          setBackgroundColor(getResources().getColor(R.color.erasePreviewBkColor));
        } else {
          setBackground(null);
        }
      }
    }

    @Override
    public final boolean isChecked() {
      return checked;
    }

    @Override
    public final void toggle() {
      // Toggling goes through setChecked so the background changes together with the flag.
      setChecked(!checked);
    }
  }
  public enum BarPosition {
    TOP,
    BOTTOM
  }
}
