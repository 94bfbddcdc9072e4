/*
 * Volley success callback for the templates request. It parses the JSON into poster data with Gson
 * and stores the first poster's ratio, texts, stickers and background on the templates screen. It
 * then builds a download list: the background image path first, then the base URL joined to each
 * sticker image path that is not empty. It deletes and recreates a hidden resources folder under
 * the public DCIM directory. Finally it starts the image downloader singleton with that list, this
 * listener and an error listener built from it. JSON syntax and null pointer failures are only
 * logged, and no download starts.
 */
package app.ui.listeners;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.poster.common.AppSettings;
import app.poster.data.ImageDownloader;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brabelio.flyermaker.designer.graphic_builder.PosterCo;
import com.brabelio.flyermaker.designer.graphic_builder.PosterData;
import com.brabelio.flyermaker.designer.graphic_builder.StickerInfo;
import com.brabelio.flyermaker.designer.viewcontroller.AllTemplates;

import java.io.File;
import java.util.ArrayList;

public final class TemplateDownloadListener implements Response.Listener<String> {
  public final AllTemplates templates;

  @Override
  public void onResponse(String response) {
    try {
      PosterData posterData = new Gson().fromJson(response, PosterData.class);
      // The stored list is replaced by the parsed list, which can be null if the JSON has no
      // posters.
      this.templates.setPosters(new ArrayList<PosterCo>());
      this.templates.setPosters(posterData.getPosters());
      ArrayList<PosterCo> posters = this.templates.getPosters();
      PosterCo poster;
      // An empty list gives no poster, so its empty background URL fails the download and the
      // progress dialog closes.
      if (posters != null && !posters.isEmpty()) {
        this.templates.setRatio(posters.get(0).getRatio());
        this.templates.setTexts(posters.get(0).getTexts());
        this.templates.setStickers(posters.get(0).getStickers());
        PosterCo firstPoster = posters.get(0);
        // The background is set to the ID here, but the name assigned below replaces it, so the
        // name is what remains.
        this.templates.setBackground(firstPoster != null ? firstPoster.getBackgroundId() : null);
        poster = posters.get(0);
      } else {
        poster = null;
      }

      String backgroundName;
      // A missing poster or background name leaves an empty background string.
      if (poster == null || (backgroundName = poster.getBackgroundName()) == null) {
        backgroundName = "";
      }

      this.templates.setBackground(backgroundName);
      this.templates.setDownloadUrls(new ArrayList<String>());
      ArrayList<String> downloadUrls = this.templates.getDownloadUrls();
      if (downloadUrls != null) {
        String backgroundUrl;
        if (poster == null || (backgroundUrl = poster.getImagePath()) == null) {
          backgroundUrl = "";
        }

        // The background path is added as given, without the base URL, and is always the first
        // entry; stickers with paths "a.png" and "" add only base URL + "a.png" after it.
        downloadUrls.add(backgroundUrl);
      }

      StringBuilder countBuilder = (new StringBuilder()).append("==");
      ArrayList<StickerInfo> stickers = this.templates.getStickers();
      countBuilder.append(stickers != null ? Integer.valueOf(stickers.size()) : null);
      if (this.templates.getStickers() != null) {
        int size = this.templates.getStickers().size();

        for (int i = 0; i < size; ++i) {
          if (!"".equals(this.templates.getStickers().get(i).getImagePath())) {
            ArrayList<String> urls = this.templates.getDownloadUrls();
            StringBuilder urlBuilder = (new StringBuilder()).append(AppSettings.INSTANCE.getBaseUrl());
            String url = urlBuilder.append(this.templates.getStickers().get(i).getImagePath()).toString();
            if (urls != null) {
              urls.add(url);
            }
          }
        }
      }

      String resourcesPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/.PosterResorces/";
      File resourcesDir = new File(resourcesPath);
      // An existing folder is deleted so each download starts from an empty folder; mkdir creates
      // only the last level, and its result is not checked.
      if (resourcesDir.exists()) {
        this.templates.deleteDirectory(resourcesDir);
      }

      resourcesDir.mkdir();
      Log.e("###", String.valueOf(this.templates.getDownloadUrls()));
      Context context = this.templates.getApplicationContext();
      ArrayList<String> urlsToDownload;
      // A null URL list is replaced by an empty one so the download task always receives a list.
      ImageDownloader.getInstance(context).startDownload(new ImageDownloader.DownloadTask(this, ImageDownloader.DownloadType.DOWNLOAD,
          (urlsToDownload = this.templates.getDownloadUrls()) == null ? new ArrayList<String>() : urlsToDownload,
          resourcesPath, new DismissOnErrorListener(this)));
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    } catch (NullPointerException e) {
      e.printStackTrace();
    }

  }

  public TemplateDownloadListener(AllTemplates templates) {
    this.templates = templates;
  }
}
