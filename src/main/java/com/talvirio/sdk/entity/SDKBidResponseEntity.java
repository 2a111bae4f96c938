/*
 * Holds a bid response whose seatbid array is kept as raw Gson JSON, and turns the targeting keys
 * found in it into a map and a flat keywords string. parseKeywords must be called after seatbid is
 * set. It rebuilds keywordsMap, sets containTopBid when a bid carries the exact key hb_cache_id,
 * and writes keywords. parseKeywords does not touch the Criteo fields.
 */
package com.talvirio.sdk.entity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class SDKBidResponseEntity extends KSBaseEntity {

    public String id;

    public JsonArray seatbid;

    public String keywords;
    public Map<String,String> keywordsMap;
    public boolean containTopBid = false;
    public boolean isCriteoBid = false;
    public String  criteoAdUnitId;

    public String getCriteoAdUnitId() {
        return criteoAdUnitId;
    }

    public void setCriteoAdUnitId(String criteoAdUnitId) {
        this.criteoAdUnitId = criteoAdUnitId;
    }

    public boolean isCriteoBid() {
        return isCriteoBid;
    }

    public void setCriteoBid(boolean criteoBid) {
        isCriteoBid = criteoBid;
    }

    public boolean isContainTopBid() {
        return containTopBid;
    }

    public void setContainTopBid(boolean containTopBid) {
        this.containTopBid = containTopBid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public JsonArray getSeatbid() {
        return seatbid;
    }

    public void setSeatbid(JsonArray seatbid) {
        this.seatbid = seatbid;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public Map<String, String> getKeywordsMap() {
        return keywordsMap;
    }

    public void setKeywordsMap(Map<String, String> keywordsMap) {
        this.keywordsMap = keywordsMap;
    }

    /**
     * Walks seatbid[i].bid[j].ext.prebid.targeting. For example, one bid with targeting
     * {hb_cache_id:"c1", hb_pb:"1.00"} gives two map entries, sets containTopBid to true, and
     * produces keywords "hb_cache_id:c1,hb_pb:1.00," in HashMap iteration order, with a trailing
     * comma.
     */
    public void parseKeywords() {
        // The map is emptied and reused rather than replaced, so a reference taken earlier from
        // getKeywordsMap, or passed to the setter, sees the new contents.
        if (keywordsMap == null) {
            keywordsMap = new HashMap<>();
        } else {
            keywordsMap.clear();
        }
        try {
            // When seatbid is null, the map ends up empty but keywords keeps its previous value.
            if (seatbid != null) {
                for (int i = 0; i < seatbid.size(); i++) {
                    JsonElement seatbids = seatbid.get(i).getAsJsonObject().getAsJsonArray("bid");
                    if (seatbids != null) {
                        for (int j = 0; j < seatbids.getAsJsonArray().size(); j++) {
                            JsonElement bid = seatbids.getAsJsonArray().get(j).getAsJsonObject();
                            JsonObject targeting = null;
                            try {
                                // If ext or prebid is missing, these calls throw and the empty
                                // catch leaves targeting null. If targeting alone is missing, the
                                // call returns null. Either way the bid is skipped.
                                targeting = bid.getAsJsonObject().getAsJsonObject("ext").getAsJsonObject("prebid").getAsJsonObject("targeting");
                            } catch (Exception e) {
                            }
                            if (targeting != null) {
                                Set<String> keySet = targeting.keySet();

                                boolean isStartWithHbCache = false;
                                Iterator iterator = keySet.iterator();
                                while (iterator.hasNext()) {
                                    String key = (String) iterator.next();
                                    if (key.equals("hb_cache_id")) {
                                        // This code only ever sets containTopBid to true and
                                        // parseKeywords never resets it, so a true value from an
                                        // earlier call remains.
                                        containTopBid = true;
                                    }
                                    // A key such as "hb_cache_id_x" also matches, so all of that
                                    // bid's keys are copied even when containTopBid stays false.
                                    if (key.startsWith("hb_cache_id")) {
                                        isStartWithHbCache = true;
                                    }
                                }
                                Set<String> keySetLast = targeting.keySet();
                                Iterator iteratorLast = keySetLast.iterator();
                                if (isStartWithHbCache) {
                                    while (iteratorLast.hasNext()) {
                                        String key = (String) iteratorLast.next();
                                        // When the same key appears in several bids, the later bid
                                        // overwrites it. A non-primitive value makes getAsString
                                        // throw, and the outer catch then ends the parse with the
                                        // map partly filled and keywords unchanged.
                                        keywordsMap.put(key, targeting.get(key).getAsString());
                                    }
                                }
                            }
                        }
                    }
                }

                StringBuilder stringBuilder = new StringBuilder();
                Iterator iterator = keywordsMap.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    stringBuilder.append(key).append(":").append(keywordsMap.get(key)).append(",");
                }
                keywords = stringBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
