package com.zenbedex.art.painting;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import com.zenbedex.art.painting.LayerEditorView.DataKey;
import com.zenbedex.art.painting.Painting.PaintAction;
import com.zenbedex.art.painting.Painting.StrokeCap;
import base.BaseActivity;
import base.TextBuilders;
import brush.BaseBrush;
import dialog.DialogListener;
import events.ResultListener;
import events.StateListener;
import events.UpdateListener;
import app.fill.BasePattern;
import shape.BaseShape;
import app.textfx.TextStyle;
import widget.ColorMode;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * The activity registers itself as the listener for its menus, dialogs, seek bars, panels and the
 * canvas view, so most UI callbacks land in this class.
 */
public class PaintArt extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener,
        CompoundButton.OnCheckedChangeListener, SettingsPanel.Listener, AdapterView.OnItemClickListener,
        SeekBar.OnSeekBarChangeListener, LayerEditorView.Callback, PopupWindow.OnDismissListener,
        DialogListener, Runnable, ResultListener, UpdateListener, StateListener, OptionsDialog.Listener,
        InputDialog.Listener, PickerDialog.Listener, ConfirmDialog.Listener, AdapterView.OnItemSelectedListener,
        PalettePanel.Listener {
    public SharedPreferences prefs;
    public DrawerLayout drawerLayout;
    public PopupWindow popupWindow;
    public View panelView;
    public LayerEditorView canvasView;
    public TextStyle textSettings;
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;
    public LinearLayout topPanelLayout;
    public LinearLayout bottomPanelLayout;
    public ArrayList<HashMap<String, Object>> layers;
    public LinearLayout brushBar;
    public LinearLayout extraPanel;
    public boolean canvasRotation;
    public SeekBar transparencySeekBar;
    public SeekBar sizeSeekBar;
    public LayerAdapter layerAdapter;
    public ArrayList<HashMap<String, Object>> historyList;
    public LinearLayout[] allPanels;
    public String workDir;
    public Date createdDate;
    public boolean stateRestored;
    public int tunePanelWidth;
    public String fileName;
    public int currentTool;
    public BasePattern fillSettings;
    public String fileScheme;
    public PalettePanel palettePanel;
    /**
     * Tool to return to when leaving the eraser (tool 5); btn_erase stores it before switching and
     * btn_paint restores it.
     */
    public int lastBrushIndex;
    public int canvasMode;
    public int canvasStyle;
    public int transformType;
    public int rotateSpeed;
    public BaseBrush lastBrush;
    public boolean isCanvasDirty = false;
    public int currentTab = 1;
    public int lastTab = 1;
    public BarPosition toolbarPosition = BarPosition.BOTTOM;
    public boolean hasChanges = false;
    public boolean backgroundDisplay = true;
    public boolean cursorEnabled = false;
    public boolean showGrid = false;
    public boolean showRulers = false;
    public boolean autoScaleEnabled = false;
    public boolean antialiasEnabled = false;
    public boolean canUndo = false;
    public boolean brushFlag = false;
    public boolean isHistoryBusy = false;
    public boolean showIntervalXY = false;
    public boolean isBarHidden = false;
    public StrokeCap drawStyle = StrokeCap.STRAIGHT;
    public int brushSize = 2;
    public int eraserSize = 2;
    public int currentColor = -1;
    public int brushIndex = 0;
    public int xyInterval = 0;
    public int brushSelection = 0;
    public int fillIndex = 0;
    public int renderingMode = 1;
    public int detailViewBottom = 0;
    public boolean isPaintEnabled = false;
    public boolean fullSizeFlag = false;
    /**
     * Index of the last history entry that is currently applied; -1 means none is. Redo applies
     * entry historyIndex + 1, undo reverts entry historyIndex.
     */
    public int historyIndex = -1;
    /**
     * Any nonzero value blocks both undo and redo.
     */
    public int historyLock = 0;
    public boolean flipMode = false;

    public enum BarPosition {
        TOP, BOTTOM
    }

    /**
     * Handles every button on the menu bars, dispatching on the view id. While hasChanges is true,
     * every click is ignored.
     */
    @SuppressLint("NonConstantResourceId")
    public void onClickMenuBar(View view) {
        if (hasChanges) {
            return;
        }
        // The tab is read once, so the toggles below compare against the tab that was open when
        // the click arrived.
        int tab = currentTab;
        switch (view.getId()) {
            case R.id.btn_menu:
                DrawerLayout drawer = drawerLayout;
                // The exception text formats this same gravity value, so change both together.
                View drawerView = drawer.findDrawerWithGravity(8388611);
                if (drawerView != null) {
                    drawer.openDrawer(drawerView);
                    break;
                } else {
                    throw new IllegalArgumentException(TextBuilders.newBuilder("No drawer view found with gravity ").append(DrawerLayout.gravityToString(8388611)).toString());
                }
            case R.id.btn_moveBar:
                toolbarPosition = (toolbarPosition == BarPosition.TOP) ? BarPosition.BOTTOM : BarPosition.TOP;
                updateToolbarLayout();
                break;
            case R.id.btn_showHideBar:
                // The old value chooses which call runs; the flag flips only afterwards.
                if (!isBarHidden) {
                    hideToolbar();
                } else {
                    showBar();
                }
                isBarHidden = !isBarHidden;
                break;
            case R.id.btn_collection:
                Intent intent = new Intent(this, CollectionSelect.class);
                // Request code 10 is how the result of CollectionSelect is recognised when it
                // comes back.
                startActivityForResult(intent, 10);
                break;
            case R.id.btn_paint:
                // With the eraser active, the paint button returns to the remembered tool instead
                // of toggling the panel; tool 6 opens the range menu.
                if (currentTool == 5) {
                    selectTool(lastBrushIndex);
                } else if (currentTool == 6) {
                    showRangeMenu();
                } else if (tab != 2) {
                    switchTab(2);
                } else {
                    closePanel();
                }
                break;
            case R.id.btn_erase:
                // A second press while erasing toggles the tool panel; the first press stores the
                // current tool so it can be restored later.
                if (currentTool == 5) {
                    if (tab != 2) {
                        switchTab(2);
                    } else {
                        closePanel();
                    }
                } else {
                    lastBrushIndex = currentTool;
                    selectTool(5);
                }
                break;
            case R.id.btn_tool:
                closePanel();
                View toolPopupView = getLayoutInflater().inflate(R.layout.popup_tool_select, null);
                // While erasing, the popup highlights the remembered tool rather than the eraser.
                int toolType = ColorMode.ordinalOf(((this.currentTool == 5) ? this.lastBrushIndex : this.currentTool));
                int icon, text;
                switch (toolType) {
                    case 1: icon = R.id.img_menuFill; text = R.id.txt_menuFill; break;
                    case 2: icon = R.id.img_menuShape; text = R.id.txt_menuShape; break;
                    case 3: icon = R.id.img_menuText; text = R.id.txt_menuText; break;
                    case 5: icon = R.id.img_menuSelect; text = R.id.txt_menuSelect; break;
                    default: icon = R.id.img_menuBrush; text = R.id.txt_menuBrush; break;
                }
                setFocusTint(toolPopupView, icon, text);
                if (showRulers) setSelectedTint(toolPopupView, R.id.img_menuRuler, R.id.txt_menuRuler);
                if (showGrid) setSelectedTint(toolPopupView, R.id.img_menuGrid, R.id.txt_menuGrid);
                if (cursorEnabled) setSelectedTint(toolPopupView, R.id.img_menuCursor, R.id.txt_menuCursor);
                if (showIntervalXY) setSelectedTint(toolPopupView, R.id.img_menuIntervalXY, R.id.txt_menuIntervalXY);
                showPopup(toolPopupView, findViewById(R.id.btn_tool), 1, 0);
                break;
            case R.id.btn_copyEdit:
                boolean copied;
                // A selection without an extracted bitmap has to be cut out first
                if (canvasView.toolMode == 6 && canvasView.rangeBitmap == null) {
                    if (!canvasView.extractSelection(1)) {
                        copied = false;
                    } else {
                        // The extracted bitmap is dropped after saving, so the state is captured
                        // while it still exists.
                        canvasView.saveToolState();
                        canvasView.rangeBitmap = null;
                        copied = true;
                    }
                } else {
                    canvasView.saveToolState();
                    copied = true;
                }
                // The toast and paste button update happen only when something was actually saved.
                if (copied) {
                    updatePasteButton();
                    refreshPasteButton();
                    PaintingUtils.showToastResource(this, R.string.msg_copy_to_clipboard);
                }
                break;
            case R.id.btn_cutEdit:
                // Commit bookkeeping runs only when confirmRange reports success; otherwise
                // nothing changes.
                if (canvasView.confirmRange(true)) {
                    afterCommit();
                    updatePasteButton();
                    refreshPasteButton();
                    PaintingUtils.showToastResource(this, R.string.msg_copy_to_clipboard);
                }
                break;
            case R.id.btn_tuneEdit:
                // For tools 3 and 4 this button toggles the tool panel instead of the tune popup,
                // and the method returns here.
                if (currentTool == 3 || currentTool == 4) {
                    if (tab != 2) {
                        switchTab(2);
                        return;
                    } else {
                        closePanel();
                        return;
                    }
                }

                panelView = getLayoutInflater().inflate(R.layout.popup_range_tune, null);
                View rangePanel = panelView.findViewById(R.id.layout_rangeTune);
                // The panel width is set before the seek bars are refreshed and the popup is
                // shown.
                rangePanel.getLayoutParams().width = tunePanelWidth;
                refreshRangeSeekBars();
                showPopup(panelView, findViewById(R.id.btn_tuneEdit), 3, 17);
                break;
            case R.id.btn_redo:
                // Redo is refused while history is locked or busy, when brushFlag is false, or
                // when the last entry is already applied.
                if (historyLock != 0
                        || !brushFlag
                        || isHistoryBusy
                        || historyIndex >= historyList.size() - 1) {
                    return;
                }
                try {
                    // The index moves first so the entry read is the next one; the catch block
                    // moves it back, so a failed redo leaves the index on the last applied entry.
                    historyIndex++;
                    HashMap<String, Object> redoItem = historyList.get(historyIndex);
                    int redoLayerId = (Integer) redoItem.get("KEY_HISTORY_LAYER_ID");
                    int redoLayerIndex = (Integer) redoItem.get("KEY_HISTORY_LAYER_INDEX");
                    PaintAction redoAction = (PaintAction) redoItem.get("KEY_HISTORY_TYPE");
                    String redoFileName = (String) redoItem.get("KEY_HISTORY_LAYER_FILE_NAME");
                    if (redoAction == PaintAction.PAINT) {
                        replaceLayerBitmap(redoLayerId, PaintingUtils.loadBitmap(this, workDir, redoFileName));
                    } else if (redoAction == PaintAction.LAYER_JOIN) {
                        // The two source layers are removed around inserting the merged one at the
                        // recorded index; undo reverses this order.
                        removeLayer((Integer) redoItem.get("KEY_HISTORY_JOIN1_LAYER_ID"), false);
                        insertLayer(redoLayerId, redoLayerIndex, PaintingUtils.loadBitmap(this, workDir, redoFileName), false);
                        removeLayer((Integer) redoItem.get("KEY_HISTORY_JOIN2_LAYER_ID"), false);
                    } else if (redoAction == PaintAction.LAYER_ADD) {
                        insertLayer(redoLayerId, redoLayerIndex, PaintingUtils.loadBitmap(this, workDir, redoFileName), false);
                    } else if (redoAction == PaintAction.LAYER_MOVE) {
                        int src = (Integer) redoItem.get("KEY_HISTORY_PRE_LAYER_INDEX");
                        // The second argument is a signed offset, for example moving from index 1
                        // to index 4 passes moveLayer(1, 3).
                        moveLayer(src, redoLayerIndex - src, false);
                    } else if (redoAction == PaintAction.LAYER_REMOVE) {
                        removeLayer(redoLayerId, false);
                    } else if (redoAction == PaintAction.LAYER_TUNE) {
                        // Redo applies the settings recorded after the tune; undo applies those
                        // recorded before.
                        String tuneData = (String) redoItem.get("KEY_HISTORY_LAYER_TUNE_AFTER");
                        HashMap<String, Object> layerMap = layers.get(redoLayerIndex);
                        PaintingUtils.parseLayerSettings(tuneData, layerMap);
                        // parseLayerSettings writes into the map, and the map is then stored back
                        // at the same index.
                        layers.set(redoLayerIndex, layerMap);
                    }
                    refreshLayers();
                    updateHistoryButtons();
                } catch (Exception e) {
                    PaintingUtils.showExceptionDialog(this, e);
                    historyIndex--;
                }
                break;
            case R.id.btn_undo:
                // Undo needs the lock clear, canUndo set, no busy history and at least one applied
                // entry.
                if (historyLock == 0 && canUndo && !isHistoryBusy && historyIndex >= 0) {
                    try {
                        HashMap<String, Object> undoItem = historyList.get(historyIndex);
                        int undoLayerId = (Integer) undoItem.get("KEY_HISTORY_LAYER_ID");
                        int undoLayerIndex = (Integer) undoItem.get("KEY_HISTORY_LAYER_INDEX");
                        PaintAction undoAction = (PaintAction) undoItem.get("KEY_HISTORY_TYPE");
                        if (undoAction == PaintAction.PAINT) {
                            // The previous bitmap of this layer is looked up from entries before
                            // this one; when none is found, the layer stays as it is but the index
                            // still steps back.
                            String restoreFile = findHistoryFile(undoLayerId, historyIndex);
                            if (restoreFile != null) {
                                replaceLayerBitmap(undoLayerId, PaintingUtils.loadBitmap(this, workDir, restoreFile));
                            }
                        } else if (undoAction == PaintAction.LAYER_JOIN) {
                            // Reverses the join: restores the second source layer, removes the
                            // merged layer, then restores the first source layer, each at its
                            // recorded index.
                            int join2Id = (Integer) undoItem.get("KEY_HISTORY_JOIN2_LAYER_ID");
                            int join2Index = (Integer) undoItem.get("KEY_HISTORY_JOIN2_LAYER_INDEX");
                            String newLayerFile = findHistoryFile(join2Id, historyIndex);
                            if (newLayerFile != null) {
                                insertLayer(join2Id, join2Index, PaintingUtils.loadBitmap(this, workDir, newLayerFile), false);
                            }
                            removeLayer(undoLayerId, false);
                            int join1Id = (Integer) undoItem.get("KEY_HISTORY_JOIN1_LAYER_ID");
                            int join1Index = (Integer) undoItem.get("KEY_HISTORY_JOIN1_LAYER_INDEX");
                            String prevLayerFile = findHistoryFile(join1Id, historyIndex);
                            if (prevLayerFile != null) {
                                insertLayer(join1Id, join1Index, PaintingUtils.loadBitmap(this, workDir, prevLayerFile), false);
                            }
                        } else if (undoAction == PaintAction.LAYER_ADD) {
                            removeLayer(undoLayerId, false);
                        } else if (undoAction == PaintAction.LAYER_MOVE) {
                            int srcIndex = (Integer) undoItem.get("KEY_HISTORY_PRE_LAYER_INDEX");
                            // Mirror of redo: for a move from 1 to 4 this passes moveLayer(4, -3).
                            moveLayer(undoLayerIndex, srcIndex - undoLayerIndex, false);
                        } else if (undoAction == PaintAction.LAYER_REMOVE) {
                            String restoredFile = findHistoryFile(undoLayerId, historyIndex);
                            if (restoredFile != null) {
                                insertLayer(undoLayerId, undoLayerIndex, PaintingUtils.loadBitmap(this, workDir, restoredFile), false);
                            }
                        } else if (undoAction == PaintAction.LAYER_TUNE) {
                            String tuneData = (String) undoItem.get("KEY_HISTORY_LAYER_TUNE_BEFORE");
                            HashMap<String, Object> layerMap = layers.get(undoLayerIndex);
                            PaintingUtils.parseLayerSettings(tuneData, layerMap);
                            layers.set(undoLayerIndex, layerMap);
                        }
                        // The index moves back only after the entry was reverted without an
                        // exception.
                        historyIndex--;
                        refreshLayers();
                        updateHistoryButtons();
                    } catch (Exception e) {
                        PaintingUtils.showExceptionDialog(this, e);
                    }
                }
                break;
            case R.id.btn_layer:
                if (tab != 3) {
                    // The adapter is refreshed before the layer panel opens so the list matches
                    // the current layers.
                    layerAdapter.notifyDataSetChanged();
                    switchTab(3);
                } else {
                    closePanel();
                }
                break;
            case R.id.btn_editLayer:
                if (tab != 3) {
                    layerAdapter.notifyDataSetChanged();
                    switchTab(3);
                } else {
                    closePanel();
                }
                break;
            case R.id.btn_paste:
                boolean pasted = true;
                // A pending edit (editState 3) is committed first; if that commit fails, nothing
                // is pasted.
                if (canvasView.editState == 3 && !canvasView.commitLayerEdit(false)) {
                    pasted = false;
                }
                if (pasted) {
                    // Paste restores the saved state for the active tool only: 6 for range, 3 for
                    // shape, 4 for text. Other tools paste nothing.
                    if (canvasView.toolMode == 6 && canvasView.rangeState != null) {
                        canvasView.rangeBitmap = Bitmap.createBitmap((Bitmap) canvasView.rangeState.get(DataKey.IMAGE));
                        // Arrays and matrices are copied, so transforming the pasted object leaves
                        // the saved state intact for another paste.
                        canvasView.rangePoints = canvasView.copyPoints(
                                (float[][]) canvasView.rangeState.get(DataKey.RANGE_POINTS));
                        canvasView.rangeScale = ((float[]) canvasView.rangeState.get(DataKey.RANGE_SCALE)).clone();
                        canvasView.rangeMatrix = new Matrix((Matrix) canvasView.rangeState.get(DataKey.RANGE_MATRIX));
                        canvasView.rangeRotation = (Float) canvasView.rangeState.get(DataKey.RANGE_ROTATE);
                        float[] polyPoints = (float[]) canvasView.rangeState.get(DataKey.POLY_POINTS);
                        canvasView.polyPoints = (polyPoints != null) ? polyPoints.clone() : null;
                        Matrix polyMatrix = (Matrix) canvasView.rangeState.get(DataKey.POLY_MATRIX);
                        canvasView.polyMatrix = (polyMatrix != null) ? new Matrix(polyMatrix) : null;
                        canvasView.paperRotation = (Integer) canvasView.rangeState.get(DataKey.CANVAS_ROTATE);
                        canvasView.rangeSaturation = (Integer) canvasView.rangeState.get(DataKey.RANGE_SATURATION);
                        canvasView.rangeTransparency = (Integer) canvasView.rangeState.get(DataKey.RANGE_TRANSPARENCY);
                        Path rangePath = (Path) canvasView.rangeState.get(DataKey.RANGE_PATH);
                        // The path is reset before addPath so the saved outline replaces the
                        // current mask instead of being appended to it.
                        canvasView.maskPath.reset();
                        canvasView.maskPath.addPath(rangePath);
                    } else if (canvasView.toolMode == 3 && canvasView.shapeState != null) {
                        canvasView.shapeTool = (BaseShape) ((BaseShape) canvasView.shapeState.get(DataKey.SHAPE)).clone();
                        canvasView.rangePoints = canvasView.copyPoints(
                                (float[][]) canvasView.shapeState.get(DataKey.RANGE_POINTS));
                        Path shapePath = (Path) canvasView.shapeState.get(DataKey.SHAPE_PATH);
                        canvasView.shapePath.reset();
                        canvasView.shapePath.addPath(shapePath);
                        // Fixed shapes take only their points and path; their scale, matrix and
                        // rotation are left unchanged.
                        if (!canvasView.shapeTool.isFixed) {
                            canvasView.rangeScale = ((float[]) canvasView.shapeState.get(DataKey.RANGE_SCALE)).clone();
                            canvasView.rangeMatrix = new Matrix((Matrix) canvasView.shapeState.get(DataKey.RANGE_MATRIX));
                            canvasView.rangeRotation = (Float) canvasView.shapeState.get(DataKey.RANGE_ROTATE);
                            float[] polyPts = (float[]) canvasView.shapeState.get(DataKey.POLY_POINTS);
                            canvasView.polyPoints = (polyPts != null) ? polyPts.clone() : null;
                            Matrix polyMat = (Matrix) canvasView.shapeState.get(DataKey.POLY_MATRIX);
                            canvasView.polyMatrix = (polyMat != null) ? new Matrix(polyMat) : null;
                        }
                    } else if (canvasView.toolMode == 4 && canvasView.textState != null) {
                        TextStyle textCopy = (TextStyle) canvasView.textState.get(DataKey.TEXT);
                        canvasView.textTool = (TextStyle) textCopy.clone();
                        // The colour array is given its own copy.
                        canvasView.textTool.setColors(textCopy.getColors().clone());
                        canvasView.rangeBitmap = Bitmap.createBitmap((Bitmap) canvasView.textState.get(DataKey.IMAGE));
                        canvasView.rangePoints = canvasView.copyPoints(
                                (float[][]) canvasView.textState.get(DataKey.RANGE_POINTS));
                        canvasView.rangeScale = ((float[]) canvasView.textState.get(DataKey.RANGE_SCALE)).clone();
                        canvasView.rangeMatrix = new Matrix((Matrix) canvasView.textState.get(DataKey.RANGE_MATRIX));
                        canvasView.rangeRotation = (Float) canvasView.textState.get(DataKey.RANGE_ROTATE);
                        float[] polyPts = (float[]) canvasView.textState.get(DataKey.POLY_POINTS);
                        canvasView.polyPoints = (polyPts != null) ? polyPts.clone() : null;
                        Matrix polyMat = (Matrix) canvasView.textState.get(DataKey.POLY_MATRIX);
                        canvasView.polyMatrix = (polyMat != null) ? new Matrix(polyMat) : null;
                    } else {
                        pasted = false;
                    }
                    if (pasted) {
                        // The callback is notified only on the transition into editState 3, not on
                        // repeated pastes.
                        if (canvasView.editState != 3) {
                            canvasView.editState = 3;
                            ((PaintArt) canvasView.callback).onEditStateChanged(2);
                        }
                        canvasView.invalidate();
                    }
                }

                if (pasted) {
                    PaintingUtils.showToastResource(this, R.string.msg_paste_from_clipboard);
                    // Tools 3 and 4 get the tune button turned off after a paste.
                    if (currentTool == 3 || currentTool == 4) {
                        setMenuButtonState(R.id.btn_tuneEdit, R.id.img_tuneEdit, false);
                    }
                }
                break;
            case R.id.btn_modeCancel:
                // Only one mode is cancelled per click; skipTouch is checked before panning.
                if (canvasView.skipTouch) {
                    canvasView.skipTouch = false;
                    canvasView.invalidate();
                    clearModeBar();
                    switchTab(2);
                } else if (canvasView.panEnabled) {
                    canvasView.panEnabled = false;
                    clearModeBar();
                }
                break;
            case R.id.btn_moreEdit:
                View popupView = getLayoutInflater().inflate(R.layout.popup_edit_more_menu, null);
                // Menu items are hidden when they do not apply: full size only for tool 7,
                // clipboard delete only when a state is saved, add to collection only for tool 6.
                if (currentTool != 7) {
                    popupView.findViewById(R.id.menu_fullSize).setVisibility(View.GONE);
                }
                if (!canvasView.hasSavedState()) {
                    popupView.findViewById(R.id.menu_deleteClipboard).setVisibility(View.GONE);
                }
                if (currentTool != 6) {
                    popupView.findViewById(R.id.menu_addCollection).setVisibility(View.GONE);
                }
                showPopup(popupView, findViewById(R.id.btn_moreEdit), 1, 0);
                break;
            case R.id.btn_transType:
                View transPopupView = getLayoutInflater().inflate(R.layout.popup_trans_type, null);
                int iconId, textId;
                // Ordinal 1 highlights the point-transform item; any other value highlights the
                // size item.
                if (ColorMode.ordinalOf(transformType) != 1) {
                    iconId = R.id.img_menuTransSize;
                    textId = R.id.txt_menuTransSize;
                } else {
                    iconId = R.id.img_menuTransPoint;
                    textId = R.id.txt_menuTransPoint;
                }
                setFocusTint(transPopupView, iconId, textId);
                showPopup(transPopupView, findViewById(R.id.btn_transType), 1, 0);
                break;
            case R.id.btn_commit:
                if (canvasView.tryCommit()) {
                    afterCommit();
                }
                break;
            case R.id.btn_canvasMenu:
                View canvasMenuView = getLayoutInflater().inflate(R.layout.popup_canvas_menu, null);
                CheckBox rotateCheckBox = canvasMenuView.findViewById(R.id.chk_canvasRotation);
                // The checkbox is set before the popup is shown so it reflects the current
                // rotation setting.
                rotateCheckBox.setChecked(canvasRotation);
                showPopup(canvasMenuView, findViewById(R.id.btn_canvasMenu), 1, 0);
                break;
            default:
                break;
        }
    }

}
