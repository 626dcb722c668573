/*
 * Holds three callbacks, each of which casts owner to the type its matching constructor stores.
 * onResponse parses a JSON array of mods with Gson into ModItem objects with their file lists. It
 * marks alternate items for a native layout, stores the list in AdSettings.mods, then has the
 * MainFragment set up its adapter and show the list. onChanged fills a SubPlanFragment's subscribe
 * button and note from SkuDetails, or navigates back when they are null. a passes owner and its
 * data to the static b_2.b.
 */
package app.ui.callbacks;

import androidx.lifecycle.Observer;

import com.android.billingclient.api.SkuDetails;
import com.android.volley.Response;
import com.dravorio.tropale.network.data.FileModel;
import com.dravorio.tropale.network.data.ModModel;
import com.dravorio.tropale.view.main.MainFragment;
import com.dravorio.tropale.view.sub.SubPlanFragment;
import com.google.gson.Gson;
import com.yandex.mobile.ads.impl.a40;
import com.yandex.mobile.ads.impl.gk;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import ads.AdSettings;

import collections.CollectionUtils;

import download.DownloadCallbacks;

import model.FileItem;
import model.ModItem;

import listener.SubPlanClickListener;

import pink.mods.portals.R;

public final class DataCallbacks implements Response.Listener<JSONArray>, Observer, a40.a_2, DownloadCallbacks.DownloadListener {
    public final Object owner;

    public DataCallbacks(MainFragment owner) {
        this.owner = owner;
    }

    public DataCallbacks(SubPlanFragment owner) {
        this.owner = owner;
    }

    public DataCallbacks(DownloadCallbacks owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONArray payload) {
        MainFragment fragment = (MainFragment) owner;
        // Gson needs the full generic list type to build ModModel elements; a plain class literal
        // would lose the element type.
        Type type = new ModelListToken().type;
        List<ModModel> models = new Gson().fromJson(payload.toString(), type);
        // sizeOrDefault only sets the initial capacity here, so its value changes no contents.
        ArrayList<ModItem> mapped = new ArrayList<>(CollectionUtils.sizeOrDefault(models, 10));
        for (ModModel m : models) {
            int id = m.getId();
            String title = m.getTitleModel().getTitle();
            String description = m.getDescriptionModel().getDescription();
            String imageUrl = m.getImageUrl();
            List<FileModel> files = m.getFilesBoxModel().getFiles();
            ArrayList<FileItem> modFiles = new ArrayList(CollectionUtils.sizeOrDefault(files, 10));
            for(FileModel f : files) {
                String name = f.getName();
                String url = f.getUrl();
                modFiles.add(new FileItem(f.getId(), name, url, f.getPath()));
            }
            mapped.add(new ModItem(id, title, description, imageUrl, false, modFiles));
        }
        boolean nativeLayout = false;
        // the flag alternates from one item to the next, starting with true
        for (ModItem item : mapped) {
            // The flag flips before each assignment, so three items get true, false, true.
            nativeLayout = !nativeLayout;
            item.nativeLayout = nativeLayout;
        }
        // Replaces whatever list the shared field held before, and is set before the fragment
        // builds its adapter.
        AdSettings.mods = mapped;
        fragment.setUpAdapter();
        fragment.showList();
    }

    @Override
    public void onChanged(Object skuDetailsObject) {
        SubPlanFragment fragment = (SubPlanFragment) owner;
        SkuDetails skuDetails = (SkuDetails) skuDetailsObject;
        // A null value skips all the UI setup below and only navigates back.
        if (skuDetails == null) {
            fragment.navigateBack();
            return;
        }
        // Stored on the fragment first, because the lines below read the price and subscription
        // period back through fragment.skuDetails.
        fragment.skuDetails = skuDetails;
        String trialPeriod = fragment.formatPeriod(skuDetails.getFreeTrialPeriod(), false);
        String subscriptionPeriod = fragment.formatPeriod(fragment.skuDetails.getSubscriptionPeriod(), true);
        fragment.binding.subscribeButton.setText(fragment.requireContext().getString(R.string.get_everything, fragment.skuDetails.getPrice()));
        fragment.binding.subscribeButton.setOnClickListener(new SubPlanClickListener(fragment));
        // premium_note receives three values in this order: trial period, price, subscription
        // period.
        fragment.binding.noteText.setText(fragment.requireContext().getString(R.string.premium_note, trialPeriod, fragment.skuDetails.getPrice(), subscriptionPeriod));
    }

    @Override
    public void a(Object data) {
        // Casts owner to b_2.c_2 and the data to gk before the static call.
        com.yandex.mobile.ads.exo.drm.b_2.b((com.yandex.mobile.ads.exo.drm.b_2.c_2) owner, (gk) data);
    }
}
