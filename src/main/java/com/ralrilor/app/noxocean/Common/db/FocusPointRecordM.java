/*
 * Only inserts or updates one focus point record in the ObjectBox store, returning the id that put
 * gives back.
 */
package com.ralrilor.app.noxocean.Common.db;

import com.ralrilor.app.noxocean.Common.db.entity.FocusPointRecord;
import com.ralrilor.app.noxocean.ui.MApp;

import io.objectbox.Box;

public class FocusPointRecordM {
    public static Box<FocusPointRecord> box(){
        return MApp.getContext().getBoxStore().boxFor(FocusPointRecord.class);
    }

    public static long put(FocusPointRecord r){
        return box().put(r);
    }


}
