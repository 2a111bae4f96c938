/*
 * Stores and queries focus labels, which are either user labels owned through unionId or default
 * labels flagged isDef whose shown names come from ResourceUtil. getByUseTime builds the label
 * list, filtered by an optional search text and sorted by last use. Lookups by dataId fall back to
 * the label with dataId "1" when a label is missing or deleted.
 */
package com.ralrilor.app.noxocean.Common.db;

import android.text.TextUtils;

import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel;
import com.ralrilor.app.noxocean.Common.db.entity.FocusLabel_;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;

import io.objectbox.Box;
import io.objectbox.query.QueryBuilder;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class  FocusLabelM {
    public static Box<FocusLabel> box(){
        return MApp.getContext().getBoxStore().boxFor(FocusLabel.class);
    }

    public static FocusLabel getByDataId(String d){
        if(d==null) return null;
        return box().query().equal(FocusLabel_.dataId,d).build().findFirst();
    }

    public static void setUserId(String userId){
        Box<FocusLabel> labelBox = box();
        List<FocusLabel>recs =  labelBox.query().isNull(FocusLabel_.unionId).build().find();
        if(recs.size() > 0) {
            for (FocusLabel rec : recs) {
                rec.setUnionId(userId);
            }
            labelBox.put(recs);
        }
    }

    public static List<FocusLabel> getByUseTime(String find){
        QueryBuilder<FocusLabel> view = box().query().equal(FocusLabel_.labelIsDelete,false)
                .orderDesc(FocusLabel_.labelUseTime);
        String unionId = TokenUtil.getLastUnionId();
        // Without a current user every live label of any owner is listed; with one, only that
        // user's labels and default labels.
        if(!TextUtils.isEmpty(unionId)){
            view.equal(FocusLabel_.unionId,unionId).or().equal(FocusLabel_.isDef,true);
        }
        // Empty or null search text returns the list in the order the query sorted it.
        if(TextUtils.isEmpty(find)){
            return view.build().find();
        }else{
            // The stored labelName is matched first; default labels are then re-checked below
            // against their localized name.
            List<FocusLabel>labels = view.contains(FocusLabel_.labelName,find).build().find();

            // default labels are matched by their localized display name
            FocusLabelM.box().query()
                    .equal(FocusLabel_.isDef,true)
                    .equal(FocusLabel_.labelIsDelete,false)
                    .build().find().forEach(label -> {
                        String name = ResourceUtil.getLabelName(label.getDataId());
                        if(name != null && name.contains(find)){
                            // A default label whose localized name lacks the text is removed even
                            // if its stored name matched; List.contains and remove go by
                            // FocusLabel's equals.
                            if(!labels.contains(label)) labels.add(label);
                        }else {
                            labels.remove(label);
                        }
            });
            // The sort repeats the descending labelUseTime order, because added default labels
            // arrive at the end; use times 9 and 5 end up as 9 then 5.
            Collections.sort(labels, new Comparator<FocusLabel>() {
                @Override
                public int compare(FocusLabel focusLabel, FocusLabel t1) {
                    if(t1.getLabelUseTime()>focusLabel.getLabelUseTime()){
                        return 1;
                    }
                    if(t1.getLabelUseTime()<focusLabel.getLabelUseTime()){
                        return -1;
                    }
                    return 0;
                }
            });
            return labels;
        }
    }

    public static void save(List<FocusLabel> labels){
        if(labels != null && labels.size() > 0) {
            for (FocusLabel b : labels) {
                // Copying each stored id by dataId lets the batch put update existing labels
                // instead of duplicating them.
                FocusLabel exist = getByDataId(b.getDataId());
                if (exist != null) {
                    b.setId(exist.getId());
                }
            }
            box().put(labels);
        }
    }

    public static FocusLabel checkLabelEnable(String labelDataId){
        FocusLabel label = FocusLabelM.getByDataId(labelDataId);
        if(label != null && !label.isLabelIsDelete()){
            return label;
        }
        return null;
    }

    public static FocusLabel getByDataIdOrPlaceDef(String d){
        FocusLabel label = checkLabelEnable(d);
        if(label == null){
            // Returns null if no label with dataId "1" exists either.
            return box().query().equal(FocusLabel_.dataId,"1").build().findFirst();
        }
        return label;
    }



    public static List<FocusLabel> getAll(){
        return box().getAll();
    }

    public static long put(FocusLabel l){
        return box().put(l);
    }

    public static boolean remove(FocusLabel l){
        return box().remove(l);
    }

    public static FocusLabel createLabel(String name){
        FocusLabel l = new FocusLabel();
        // The label is only built, not stored, so the caller must put it; its color and icon codes
        // start as "1".
        l.setUnionId(TokenUtil.getLastUnionId());
        l.setDataId(ComnUtil.getUUID());
        l.setLabelColorCode("1");
        l.setLabelIconCode("1");
        l.setLabelName(name);
        return l;
    }

    public static String getLabelColorCode(String labelDataId){
        FocusLabel l = getByDataIdOrPlaceDef(labelDataId);
        // Goes through the fallback, so a missing or deleted label yields the color of label "1".
        return l != null?l.getLabelColorCode():null;
    }
}
