/*
 * Renders one picture of a selected city and tracks which of the user's cities is selected. The
 * city list is loaded once, when the view model is built, and `addCityIndex` steps through it with
 * wrap-around. `load()` runs this object on a cached thread pool. `createBitmap` then splits the
 * city's tags into one building list per tile, lays out up to 25 diamond tiles with a walk seeded
 * per city, derives a scale from the layout's horizontal extent, and draws the tiles and buildings
 * onto a single canvas that is posted to `datas`. Scaled bitmaps are kept in `bitmapCache`. The
 * cache is emptied at the start of each render and recycled in `onCleared`, under the same lock
 * that `run()` holds.
 */
package com.ralrilor.app.noxocean.ui.myreward;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.Pair;

import androidx.annotation.DrawableRes;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.ralrilor.app.noxocean.Common.db.ConfigM;
import com.ralrilor.app.noxocean.Common.db.FocusBuildingM;
import com.ralrilor.app.noxocean.Common.db.FocusCityM;
import com.ralrilor.app.noxocean.Common.db.entity.FocusBuilding;
import com.ralrilor.app.noxocean.Common.db.entity.FocusCity;
import com.ralrilor.app.noxocean.Common.skin.SkinM;
import com.ralrilor.app.noxocean.R;
import com.ralrilor.app.noxocean.ui.MApp;
import com.ralrilor.app.noxocean.ui.base.BaseViewModel;
import com.ralrilor.app.noxocean.ui.utils.CityCenter;
import com.ralrilor.app.noxocean.ui.utils.ComnUtil;
import com.ralrilor.app.noxocean.ui.utils.GlideUtil;
import com.ralrilor.app.noxocean.ui.utils.ResourceUtil;
import com.ralrilor.app.noxocean.ui.utils.UnRepeatLiveData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class MyRewardViewModel extends BaseViewModel implements Runnable {

    /**
     * Caps how many ground tiles one city picture can have, however many building lists the city
     * yields.
     */
    public static final int MAX_GROUND_SIZE = 25;
    /**
     * Plus two, this caps how many tile columns `createBitmap` fits across the screen width, so
     * tiles never shrink below a sixth of the screen.
     */
    public static final int MAX_BUILDING_SIZE = 4;

    public int cityIndex;
    public UnRepeatLiveData<Bitmap> datas = new UnRepeatLiveData<>();
    /**
     * One list per tile, in tile-generation order; `drawTile` removes each item it takes, so a
     * render consumes these lists.
     */
    public List<List<FocusBuilding>> buildingLists;

    public UnRepeatLiveData<List<FocusBuilding>> buildings = new UnRepeatLiveData<>();
    public List<FocusCity> cities;
    /**
     * Seed for `createGroundPos`, taken as the city's creation time modulo 10000, so a given city
     * always gets the same layout.
     */
    public int randomNum;
    public int groundCount = 0;
    public int drawnCount = 0;
    /**
     * Source tile width divided by on-screen tile width; `loadDrawable` divides every resource's
     * size by it.
     */
    public float groundScale;

    //缓存
    public Map<Object, Bitmap> bitmapCache = new HashMap<>();

    {
        // Cities are fetched for the user id stored under the `last_unionId` config key.
        cities = FocusCityM.getByUserId(ConfigM.getString("last_unionId"));
    }

    /**
     * Sorts `positions` in place by y and then by x, then scans every entry for the smallest and
     * largest x and returns them as `{minX, maxX}`. The list must be non-empty. Callers see the
     * reordered list, so after the call its first entry is the topmost tile and its last is the
     * bottommost. Example: (0,0),(1,1),(-1,1) becomes (0,0),(-1,1),(1,1), giving {-1, 1}.
     */
    public final int[] getRange(List<Pair<Integer, Integer>> positions) {
        Collections.sort(positions, new Comparator<Pair<Integer, Integer>>() {
            @Override
            public int compare(Pair<Integer, Integer> o1, Pair<Integer, Integer> o2) {
                if (o1.second > o2.second) {
                    //排在输入参数的后面
                    return 1;
                } else if (o1.second < o2.second) {
                    //排在输入参数的前面
                    return -1;
                } else {
                    if (o1.first > o2.first) {
                        return 1;
                    } else if (o1.first < o2.first) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            }
        });
        int minX = positions.get(0).first;
        int maxX = minX;
        for (Pair<Integer, Integer> position : positions) {
            if (position.first < minX) {
                minX = position.first;
            }
            if (position.first > maxX) {
                maxX = position.first;
            }
        }
        return new int[]{minX, maxX};
    }


    /**
     * Wraps at both ends: with 3 cities, next from index 2 gives 0, and previous from 0 gives 2.
     */
    public void addCityIndex(boolean isNext) {
        if (isNext) {
            cityIndex++;
            if (cityIndex >= cities.size()) {
                cityIndex = 0;
            }
        } else {
            cityIndex--;
            if (cityIndex < 0) {
                cityIndex = cities.size() - 1;
            }
        }
    }

    public boolean canSwitch() {
        return cities.size() > 1;
    }

    /**
     * With no cities, the bare ground image is set directly. Otherwise a stale index is reset to 0
     * and the render runs off the calling thread, delivering its result later through `postValue`.
     */
    public void load() {
        if (cities.size() == 0) {
            datas.setValue(BitmapFactory.decodeResource(ResourceUtil.getResources(), R.drawable.ic_ground));
        } else {
            if (cityIndex >= cities.size()) {
                cityIndex = 0;
            }
            ThreadUtils.getCachedPool().execute(this);
        }
    }

    /**
     * Any failure in the setup block returns without posting anything; a failure while drawing
     * only skips the post.
     */
    public void createBitmap(int baseIndex, FocusCity city) {
        List<Pair<Integer, Integer>> positionPair;
        int groundWidth;
        int groundHeight;
        Bitmap groundBitmap;
        int screenWidth;
        int screenHeight;
        int spaceHeight;
        int[] range;
        List<Pair<Integer, Integer>> slots;
        try {
            drawnCount = 0;
            bitmapCache.clear();

            randomNum = (int) (city.getCreateCityTime() % 10000);
            buildingLists = CityCenter.measureCityTags(city);
            //缓存地图瓦解数量
            groundCount = Math.max(1, Math.min(MAX_GROUND_SIZE, buildingLists.size()));

            //构造地图结构
            positionPair = createGroundPos(baseIndex, groundCount);
            // Copied before `getRange` sorts `positionPair`, so `slots` keeps generation order;
            // `indexOf` below maps each sorted tile back to its generation index, and that index
            // picks its building list.
            slots = new ArrayList<>();
            slots.addAll(positionPair);
            range = getRange(positionPair);

            //缩放分析
            int widthSize = Math.max(1, Math.min(MAX_BUILDING_SIZE + 2, range[1] - range[0])); //所绘制的地块数量
            // Decoded unscaled only to measure the source width for the scale.
            groundBitmap = BitmapFactory.decodeResource(ResourceUtil.getResources(), R.drawable.ic_ground);
            screenWidth = ScreenUtils.getScreenWidth();
            screenHeight = ScreenUtils.getScreenHeight();
            int targetWidth = screenWidth / widthSize; //地块显示宽度
            // Example: a 600px tile on a 1080px screen with `widthSize` 4 gives `targetWidth` 270
            // and a scale of about 2.22, so `loadDrawable` returns a tile about 270px wide.
            groundScale = groundBitmap.getWidth() * 1.0f / targetWidth; //地块缩放比例

            //绘制图
            groundBitmap = loadDrawable(R.drawable.ic_ground); //地块格子
            // Extra top margin so content drawn above the topmost tile still fits in the bitmap.
            spaceHeight = (int) (groundBitmap.getHeight() * 0.2d);  //地块格子高的20%
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // One grid step moves a tile by half its width and 38% of its height, so diagonal
            // neighbours overlap as an isometric floor. `sx`/`sy` centre the grid origin on
            // screen, and the offsets below cancel them out again.
            int w = groundBitmap.getWidth() / 2;
            int h = (int) (groundBitmap.getHeight() * 0.38d);
            int sx = screenWidth / 2 - w;
            int sy = screenHeight / 2 - h;

            //topLeft = positionPair[0]
            Pair<Integer, Integer> leftPos = positionPair.get(0);
            //bottomRight = positionPair[positionPair.size() - 1]
            Pair<Integer, Integer> rightPos = positionPair.get(groundCount - 1);
            // groundWidth = w * (range[1] - range[0]) + groundBitmap.width
            groundWidth = w * (range[1] - range[0]) + groundBitmap.getWidth();
            // groundHeight = h * (bottomRight.second - topLeft.second) + groundBitmap.height + spaceHeight
            groundHeight = h * (rightPos.second - leftPos.second) + groundBitmap.getHeight() + spaceHeight;
            // After subtracting these offsets, a tile lands at x = (first - minX) * w and y =
            // (second - top.second) * h + spaceHeight, so the leftmost tile starts at 0.
            int widthOffset = sx + range[0] * w; //启始偏移
            int heightOffset = sy + leftPos.second * h - spaceHeight; //启始偏移

            // Example: range {-2, 1} with w 135 and a 270px tile gives a width of 135 * 3 + 270 =
            // 675.
            final Bitmap bitmap = Bitmap.createBitmap(groundWidth, groundHeight, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);

            // Tiles are drawn in sorted order, top rows first, so lower tiles paint over the ones
            // behind them. `buildingLists` may be shorter than `groundCount` (it is at least 1
            // even when empty), so missing entries draw bare ground.
            for (int i = 0; i < groundCount; i++) {
                Pair<Integer, Integer> pos = positionPair.get(i);
                int idx = slots.indexOf(pos);
                drawTile(
                        groundScale,
                        Math.max(0, idx), //bitmap index 缓存
                        idx >= 0 && idx < buildingLists.size() ? buildingLists.get(idx) : null,
                        groundBitmap,
                        canvas,
                        sx + pos.first * w - widthOffset,
                        sy + pos.second * h - heightOffset);
            }

            // `postValue` is used because this runs on the pool thread.
            datas.postValue(bitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Publishes the selected city's undeleted buildings, or null when the index does not point at
     * a city.
     */
    public void loadBuildings() {
        if (cities.size() > 0 && cityIndex >= 0 && cityIndex < cities.size()) {
            FocusCity city = cities.get(cityIndex);

            buildings.setValue(FocusBuildingM.getUnDeleteTimesByCityId(city.getDataId()));
        } else {
            buildings.setValue(null);
        }
    }

    /**
     * Recycling runs on the pool under the view model's monitor, so it waits for any `run()` still
     * drawing with these bitmaps.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        ThreadUtils.getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                synchronized (MyRewardViewModel.this) {
                    if (bitmapCache.size() > 0) {
                        for (Iterator<Map.Entry<Object, Bitmap>> it = bitmapCache.entrySet().iterator(); it.hasNext(); ) {
                            Map.Entry<Object, Bitmap> entry = it.next();
                            entry.getValue().recycle();
                            it.remove();
                        }
                    }
                }
            }
        });
    }

    @Override
    public synchronized void run() {
        FocusCity city = cities.get(cityIndex);
        createBitmap(cityIndex, city);
    }

    //创建格子坐标
    public List<Pair<Integer, Integer>> createGroundPos(int baseIndex, int groundCount) {
        // Grows a connected set of cells from (0,0) using only diagonal steps, so x + y stays even
        // and tiles offset by (w, h) mesh. Each round adds the current centre's four diagonal
        // neighbours as candidates if unseen, then takes the candidate at (results.size() +
        // randomNum + baseIndex) % candidates.size() as the next centre. Example: randomNum 5,
        // baseIndex 0 and four candidates gives index 2, which is (-1, 1).
        List<Pair<Integer, Integer>> results = new ArrayList<>();

        List<Pair<Integer, Integer>> candidates = new ArrayList<>();

        Pair<Integer, Integer> center = new Pair<>(0, 0);
        results.add(center);
        while (results.size() < groundCount) {
            addCandidate(results, candidates, new Pair<>(center.first + 1, center.second + 1));
            addCandidate(results, candidates, new Pair<>(center.first + 1, center.second - 1));
            addCandidate(results, candidates, new Pair<>(center.first - 1, center.second + 1));
            addCandidate(results, candidates, new Pair<>(center.first - 1, center.second - 1));

            center = candidates.get((results.size() + randomNum + baseIndex) % candidates.size());
            candidates.remove(center);
            results.add(center);
        }
        return results;
    }

    /**
     * Returns true only when the cell is in neither the chosen set nor the candidate list, which
     * keeps both free of duplicates.
     */
    public final boolean addCandidate(List<Pair<Integer, Integer>> results, List<Pair<Integer, Integer>> list, Pair<Integer, Integer> value) {
        if (!results.contains(value) && !list.contains(value)) {
            list.add(value);
            return true;
        }
        return false;
    }

    /**
     * A lone building of type 2 gets one centred slot; otherwise up to four slots are filled in
     * list order. Deleted items and items with no code are dropped without using a slot. Items
     * left once the slots run out stay in the list.
     */
    public final boolean drawTile(float scale, int bitmapIndexForCache, List<FocusBuilding> building, Bitmap groundBitmap, Canvas canvas, int groundX, int groundY) {
        canvas.drawBitmap(groundBitmap, groundX, groundY, null);
        drawnCount++;

        if (building == null || building.size() == 0) {
            return true;
        } else {
            int wh = groundBitmap.getWidth();
            int hh = groundBitmap.getHeight();

            List<Pair<Integer, Integer>> slots = getBuildingSlots(building.size() == 1 && building.get(0).getBuildingType() == 2, groundX, groundY, wh, hh);

            while (building.size() > 0 && slots.size() > 0) {
                FocusBuilding item = building.remove(0);

                if (item.isBuildingIsDelete() || item.getBuildingCode() == null) {
                    continue;
                }

                Pair<Integer, Integer> slot = slots.remove(0);

                // Codes starting with "c" are drawn at 30% of the tile width, all others at 60%.
                int imgWidth = (int) (wh * (item.getBuildingCode().startsWith("c") ? 0.3f : 0.6f));
                Bitmap bitmap = loadBuildingBitmap(item.getBuildingCode(), imgWidth);
                if (bitmap != null) {
                    // The image is centred on the slot horizontally, and its bottom edge sits 30%
                    // of its width below the slot point.
                    canvas.drawBitmap(bitmap,
                            slot.first - bitmap.getWidth() / 2,
                            slot.second + bitmap.getWidth() * 0.3f - bitmap.getHeight(), null);
                }
            }

        }

        return true;
    }

    /**
     * Slots lie on a diamond a quarter of the tile width and of 80% of its height from the centre,
     * listed back to front. Example: a 270x200 tile at (0,0) gives the centre (135,80) and the
     * slots (135,40), (68,80), (202,80), (135,120).
     */
    public final List<Pair<Integer, Integer>> getBuildingSlots(boolean needOneSolt, int startx, int starty, int wh, int hh) {
        int w = wh;
        int h = (int) (hh * 0.8);
        int sx = startx + wh / 2;
        int sy = starty + h / 2;
        List<Pair<Integer, Integer>> slots = new ArrayList<>(needOneSolt ? 1 : 4);

        if (needOneSolt) {
            slots.add(new Pair<>(sx, sy));
        } else {
            slots.add(new Pair<>(sx, sy - h / 4));
            slots.add(new Pair<>(sx - w / 4, sy));
            slots.add(new Pair<>(sx + w / 4, sy));
            slots.add(new Pair<>(sx, sy + h / 4));
        }
        return slots;
    }

    /**
     * Cached under the boxed resource id at the current `groundScale`; because the cache is
     * emptied per render, every tile in one render shares one scale.
     */
    public final Bitmap loadDrawable(@DrawableRes int resId) {
        Bitmap b = bitmapCache.get(resId);
        if (b == null) {
            b = BitmapFactory.decodeResource(ResourceUtil.getResources(), resId);
            b = scaleBitmap(b, groundScale);
            bitmapCache.put(resId, b);
        }
        return b;
    }

    /**
     * Divides both dimensions by `scale`, so a scale above 1 shrinks the image.
     */
    public final Bitmap scaleBitmap(Bitmap b, float scale) {
        //对图片进行缩放
        return ImageUtils.scale(b,
                (int) (b.getWidth() / scale),
                (int) (b.getHeight() / scale), false);
    }

    /**
     * Skin codes are fetched through Glide and the call blocks until loaded, so it belongs on the
     * render thread. The result is copied before `clear` because Glide may reuse the bitmap after
     * the target is cleared. The copy is then rescaled to exactly `targetWidth` and cached under
     * the code. On failure the `load_error` image is cached under its resource id, not under the
     * code, so later tiles retry the fetch.
     */
    public final Bitmap loadBuildingBitmap(String buildingCode, int targetWidth) {
        Bitmap res = bitmapCache.get(buildingCode);
        if (res == null) {
            String[] urlAndVer = SkinM.getUrlAndVersion(buildingCode);
            if (urlAndVer != null) {
                try {
                    FutureTarget<Bitmap> futureTarget = GlideUtil.get(Glide.with(MApp.getContext()),
                            urlAndVer[0], urlAndVer[1]).submit(targetWidth, Target.SIZE_ORIGINAL);
                    try {
                        Bitmap loaded = futureTarget.get();
                        if (loaded != null) {
                            res = loaded.copy(loaded.getConfig(), false);
                        }
                    } finally {
                        Glide.with(MApp.getContext()).clear(futureTarget);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (res != null) {
                    float scale = res.getWidth() * 1f / targetWidth;
                    res = scaleBitmap(res, scale);
                    bitmapCache.put(buildingCode, res);
                } else {
                    res = loadDrawable(R.drawable.load_error);
                }
            } else if (buildingCode != null && buildingCode.startsWith("x")) {
                // Codes starting with "x" that have no skin entry are looked up as local drawables
                // by name; an id of 0 leaves the result null, and `drawTile` then draws nothing
                // for that item.
                final int drawableId = ResourceUtil.getDrawableId(buildingCode);
                if (drawableId != 0) {
                    res = loadDrawable(drawableId);
                }
            }

        }

        return res;
    }

    public List<List<FocusBuilding>> getLists() {
        return buildingLists;
    }

    /**
     * Shows the selected city's creation date, then the previous list entry's creation date, or
     * "now" at index 0. Dates are year-first when the app language starts with "zh" and day-first
     * otherwise. Any exception returns null.
     */
    public String getTimeStr() {
        if (cities.size() == 0) {
            return null;
        }

        String language = ComnUtil.getAppLanguage();
        String format = "dd/MM/yyyy";
        if (language != null && language.startsWith("zh")) {
            format = "yyyy/MM/dd";
        }

        try {
            FocusCity city = cities.get(cityIndex);

            String last = "now";
            if (cityIndex > 0) {
                FocusCity cityLast = cities.get(cityIndex - 1);

                last = TimeUtils.millis2String(cityLast.getCreateCityTime(), format);
            }
            return TimeUtils.millis2String(city.getCreateCityTime(), format)
                    + " - " + last;
        } catch (Exception e) {
            return null;
        }
    }
}
