/*
 * Parses one pause-ad template and adds at most one mini-program action from it. parseCacheParams
 * rejects a null item or null data, then parseByType dispatches on viewType to a parser that
 * decodes or fetches the ad item and walks down to its AdOrderItem. That order's action goes
 * through assembleAdActions, which keeps it only if it opens a mini program and stores its report
 * params. Each parser's result is whether the shared adActions list is non-empty, not whether this
 * template contributed.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItemList;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdxPauseOrderItem;
import com.tencent.qqlive.qadcore.productflavors.qqlive.ProductFlavorHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.advrreport.common.VRParamParseUtils;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.ArrayList;

/**
 * @see com.tencent.qqlive.ona.protocol.jce.AdTempletItem 暂停广告类型的小程序预加载的数据提供者
 */
public class PauseADMiniProgramManager extends AdActionMiniProgramManager<AdTempletItem> {

    private static final String TAG = "[QADCache]PauseADMiniProgramManager";

    /**
     * 根据AdTempletItem.data进行相关的解析
     *
     * @see com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem
     * @see com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem
     * @see com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItemList
     */
    @Override
    public boolean parseCacheParams(AdTempletItem item) {
        QAdLog.d(TAG, "cacheMiniProgram, parseCacheParams, pause");
        // data is required for every viewType, including 1 and 2, whose items come from
        // ProductFlavorHandler rather than from direct decoding.
        if (item == null || item.data == null) {
            return false;
        }


        return parseByType(item);
    }

    /**
     * 根据具体的AdTempletItem.viewType进行解析
     *
     * @see com.tencent.qqlive.ona.protocol.jce.AdInsideCoolAdxPauseItem
     * @see com.tencent.qqlive.ona.protocol.jce.AdInsideCoolSpaPauseItem
     * @see com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItemList
     */
    private boolean parseByType(AdTempletItem item) {
        boolean result = false;
        // Unlisted viewTypes leave result false, even when adActions already has entries from
        // earlier calls.
        switch (item.viewType) {
            // Types 1 and 9 both yield an AdInsideCoolSpaPauseItem, and types 2 and 10 both yield
            // an AdInsideCoolAdxPauseItem. Types 1 and 2 obtain their item via
            // ProductFlavorHandler, while 9 and 10 decode item.data.
            case 1:
                result = parseStandard(item);
                break;
            case 2:
                result = parseAdx(item);
                break;
            case 9:
                result = parseCoolSpa(item);
                break;
            case 10:
                result = parseCoolAdx(item);
                break;
            case 14:
                result = parseVideoList(item);
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * 通过 ProductFlavorHandler 取得 AdInsideCoolSpaPauseItem 并解析
     */
    private boolean parseStandard(AdTempletItem item) {
        // ProductFlavorHandler supplies the item for viewType 1, and a null result returns false.
        AdInsideCoolSpaPauseItem adItem = ProductFlavorHandler.getInsideCoolSpaPauseItem(item);
        AdOrderItem adOrderItem;
        AdPauseOrderItem pauseOrderItem;
        if (adItem != null) {
            pauseOrderItem = adItem.pauseOrderItem;
            if (pauseOrderItem != null) {
                adOrderItem = pauseOrderItem.orderItem;
                if (adOrderItem != null) {
                    assembleAdActions(adOrderItem.adAction, adOrderItem);
                    // Reports on the whole list, so this is true even when this item's action was
                    // rejected, as long as earlier calls had added actions.
                    return !AdCoreUtils.isEmpty(adActions);
                }
            }
        }
        // Any missing link among item, pause order and order item returns false, whatever was
        // collected earlier.
        return false;
    }

    /**
     * 通过 ProductFlavorHandler 取得 AdInsideCoolAdxPauseItem 并解析
     */
    private boolean parseAdx(AdTempletItem item) {
        // Works like parseCoolAdx, except that ProductFlavorHandler supplies the item instead of
        // it being decoded from data.
        AdInsideCoolAdxPauseItem adItem = ProductFlavorHandler.getInsideCoolAdxPauseItem(item);
        if (adItem != null) {
            AdxPauseOrderItem adxPauseOrderItem = adItem.adxOrderItem;
            if (adxPauseOrderItem != null) {
                AdPauseOrderItem pauseOrderItem = adxPauseOrderItem.pauseOrderItem;
                if (pauseOrderItem != null) {
                    AdOrderItem adOrderItem = pauseOrderItem.orderItem;
                    if (adOrderItem != null) {
                        assembleAdActions(adOrderItem.adAction, adOrderItem);
                        return !AdCoreUtils.isEmpty(adActions);
                    }
                }
            }
        }
        return false;
    }

    private boolean parseCoolAdx(AdTempletItem item) {
        // An adx pause item nests one level deeper than the spa one: adxOrderItem, then
        // pauseOrderItem, then orderItem.
        AdInsideCoolAdxPauseItem adItem = AdCoreUtils.safeBytesToJce(item.data, new AdInsideCoolAdxPauseItem());
        if (adItem != null) {
            AdxPauseOrderItem adxPauseOrderItem = adItem.adxOrderItem;
            if (adxPauseOrderItem != null) {
                AdPauseOrderItem pauseOrderItem = adxPauseOrderItem.pauseOrderItem;
                if (pauseOrderItem != null) {
                    AdOrderItem adOrderItem = pauseOrderItem.orderItem;
                    if (adOrderItem != null) {
                        assembleAdActions(adOrderItem.adAction, adOrderItem);
                        return !AdCoreUtils.isEmpty(adActions);
                    }
                }
            }
        }
        return false;
    }

    private boolean parseCoolSpa(AdTempletItem item) {
        // Follows the same chain as parseStandard, but reads it straight from item.data.
        AdInsideCoolSpaPauseItem adItem = AdCoreUtils.safeBytesToJce(item.data, new AdInsideCoolSpaPauseItem());
        AdOrderItem adOrderItem;
        AdPauseOrderItem pauseOrderItem;
        if (adItem != null) {
            pauseOrderItem = adItem.pauseOrderItem;
            if (pauseOrderItem != null) {
                adOrderItem = pauseOrderItem.orderItem;
                if (adOrderItem != null) {
                    assembleAdActions(adOrderItem.adAction, adOrderItem);
                    return !AdCoreUtils.isEmpty(adActions);
                }
            }
        }

        return false;
    }

    private boolean parseVideoList(AdTempletItem item) {
        // Unlike the other parsers, a null decode or an empty itemList falls through to the final
        // list check instead of returning false.
        AdInsideVideoPauseItemList adItem = AdCoreUtils.safeBytesToJce(item.data, new AdInsideVideoPauseItemList());
        if (adItem != null) {
            ArrayList<AdInsideVideoPauseItem> itemList = adItem.itemList;
            if (itemList != null && itemList.size() > 0) {
                // Only the first pause item is considered, and later entries are ignored.
                AdInsideVideoPauseItem itemInsideVideoPauseItem = adItem.itemList.get(0);
                if (itemInsideVideoPauseItem == null) {
                    // A null entry, pause order or order item returns false outright.
                    return false;
                }
                AdPauseOrderItem pauseOrderItem = itemInsideVideoPauseItem.pauseOrderItem;
                if (pauseOrderItem == null) {
                    return false;
                }
                AdOrderItem adOrderItem = pauseOrderItem.orderItem;
                if (adOrderItem == null) {
                    return false;
                }

                assembleAdActions(adOrderItem.adAction, adOrderItem);
            }
        }
        // For example, if the first pause item's action has actionType 101, nothing is added. This
        // returns false on a fresh instance, but true if an earlier call added an action.
        return !AdCoreUtils.isEmpty(adActions);
    }

    /**
     * Shared sink for every branch. It returns nothing, so callers judge success only by whether
     * adActions is non-empty.
     */
    private void assembleAdActions(AdAction adAction, AdOrderItem adOrderItem) {
        // Null inputs and actions that fail isEffectMiniProgramOrder leave both collections
        // unchanged.
        if (adAction == null || adOrderItem == null) {
            return;
        }
        if (!isEffectMiniProgramOrder(adAction)) {
            return;
        }
        adActions.add(adAction);
        // Report params are built from the order item the action came from and are keyed by that
        // action.
        reportParams.put(adAction, VRParamParseUtils.getCommonExposureClickParams(adOrderItem));
    }
}
