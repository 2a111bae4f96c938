package com.ralrilor.app.noxocean.ui.studyhall;

import android.app.Activity;
import android.app.Dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProviders;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrilor.app.noxocean.Common.network.APICallback;
import com.ralrilor.app.noxocean.Common.network.OceanAPI;
import com.ralrilor.app.noxocean.Common.network.TokenUtil;
import com.ralrilor.app.noxocean.Common.network.beans.StudyHallBean;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.host.AppHost;
import com.ralrilor.app.noxocean.ui.login.LoginViewModel;
import com.ralrilor.app.noxocean.ui.utils.ShellCenter;

import android.widget.Toast;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import standin.StandInServers;

/** Shared steps of the study-hall tests: sign-in through the app's LoginViewModel, polling, navigation. */
public final class Halls {
    private Halls() {
    }

    /** Advances the main looper until the condition holds (network replies arrive on real threads); fails after 8 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 8000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            AppHost.advance(20);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Signs in with a Facebook-style account at the CAS stand-in through the app's LoginViewModel, as LoginDialog does. */
    public static void signIn(FragmentActivity activity, String account) {
        ViewModelProviders.of(activity).get(LoginViewModel.class).login("facebook", account);
        waitFor("sign-in", () -> TokenUtil.isLoginAndTokenExist()
                && ViewModelProviders.of(activity).get(LoginViewModel.class).getUserVoData().getValue() != null
                && ShellCenter.getCachedUser().getNickName() != null);
    }

    /** Creates a public room through the app's OceanAPI as the signed-in user; returns the server's room. */
    static StudyHallBean createRoom(String name, int limit) {
        StudyHallBean bean = new StudyHallBean();
        bean.roomName = name;
        bean.roomCoverPhoto = "http://localhost/cover.png";
        bean.totalUserCount = limit;
        bean.isPublic = 1;
        StudyHallBean[] made = new StudyHallBean[1];
        OceanAPI.createSelfStudyRoom(bean, new APICallback<StudyHallBean>() {
            @Override
            public void onSuccess(StudyHallBean data) {
                made[0] = data;
            }
        });
        waitFor("room " + name, () -> made[0] != null);
        return made[0];
    }

    /** Another user's device: posts to the backend stand-in as that user (any access token is valid there). */
    static String post(String unionId, String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(StandInServers.address() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("atVo", "{\"unionId\":\"" + unionId + "\",\"accessToken\":\"t-" + unionId + "\"}");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (!reply.contains("\"c\":0")) throw new AssertionError(path + ": " + reply);
            return reply;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Another user joins the room by its code and focuses for minutes in the given mode there. */
    static void otherFocuses(String unionId, StudyHallBean room, int mode, int minutes) {
        post(unionId, "/rankingList/v1.3/joinRankingList", "{\"roomCode\":\"" + room.roomCode + "\"}");
        post(unionId, "/rankingList/v1.3/updateRankingData", "{\"rankingId\":\"" + room.roomId + "\",\"rankingType\":\"" + mode
                + "\",\"sortField\":" + minutes * 60000L + ",\"rankingOtherInfo\":\"{\\\"buildingSuccessCount\\\":1}\"}");
    }

    /** From the main screen through the assistant hub's study-hall tile to the hall list. */
    static StudyHallFragment openHalls(Activity main) {
        main.findViewById(R.id.iv_assistant).performClick();
        AppHost.advance(500);
        AssistantFragment hub = shown(main);
        waitFor("tiles", () -> hub.adapter.getItemCount() == 4);
        AppHost.advance(100);
        ((RecyclerView) hub.getView().findViewById(R.id.rv_list)).getLayoutManager().findViewByPosition(1).performClick();
        AppHost.advance(500);
        return shown(main);
    }

    static NavController nav(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return host.getNavController();
    }

    static int destination(Activity activity) {
        return nav(activity).getCurrentDestination().getId();
    }

    /** The fragment shown now by the main navigation host. */
    @SuppressWarnings("unchecked")
    static <T extends Fragment> T shown(Activity activity) {
        NavHostFragment host = (NavHostFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment);
        return (T) host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The latest toast's text (ToastUtils shows it in its own view); "" when none. */
    static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? "" : t.getView() != null ? AppHost.visibleTexts(t.getView()) : String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }
}
