/*
 * Shell-payment version of the delete confirmation: it passes the needed and current shell counts
 * to PayShellDeleteBuildingDialog, and when deleteBuilding fires it runs the base behaviour, then
 * has the fragment delete the stored building.
 */
package com.ralrilor.app.noxocean.ui.myreward;

import android.content.Context;

import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.ui.dialogs.PayShellDeleteBuildingDialog;

class DeleteBuildingPayDialog extends PayShellDeleteBuildingDialog {

    private final DeleteBuildingFragment fragment;
    private final FocusBuilding data;

    public DeleteBuildingPayDialog(DeleteBuildingFragment fragment, Context context, int needShell, int currentShell, FocusBuilding data) {
        super(context,needShell,currentShell);

        this.fragment = fragment;
        this.data = data;
    }

    @Override
    public void deleteBuilding() {
        super.deleteBuilding();
        fragment.deleteData(data);
    }



}
