/*
 * Reads every focus achievement from the ObjectBox store and saves a list of them in one batch
 * put, with no filtering by user or id.
 */
package com.ralrilor.app.noxocean.Common.db;

import com.ralrilor.app.noxocean.Common.db.entity.FocusAchievement;
import com.ralrilor.app.noxocean.ui.MApp;

import io.objectbox.Box;

import java.util.List;

public class FocusAchievementM {
    public static Box<FocusAchievement> box(){
        return MApp.getContext().getBoxStore().boxFor(FocusAchievement.class);
    }

    public static List<FocusAchievement> getAll(){
        return box().getAll();
    }

    public static void save(List<FocusAchievement> achievements){
        box().put(achievements);
    }
}
