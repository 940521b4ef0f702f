/*
 * Realm-persisted channel record. fromM3UItem builds it from a playlist ChannelItem, deriving a
 * stream ID from the URL path. The getters and setters route through realmGet$ and realmSet$
 * accessors, which read and write the plain fields here so that a Realm proxy subclass can supply
 * managed storage instead. Some getters replace a null with a default value.
 */
package com.nornefen.player.parent.parentmodel;

import android.text.TextUtils;

import playlist.ChannelItem;

import io.realm.RealmObject;
import io.realm.com_nornefen_player_parent_parentmodel_EPGChannelRealmProxyInterface;

import java.io.Serializable;
import java.util.Random;

import io.realm.internal.RealmObjectProxy;

public class EPGChannel extends RealmObject implements Serializable, com_nornefen_player_parent_parentmodel_EPGChannelRealmProxyInterface {

    private String category_id;
    private String category_name;
    private String epg_channel_id;
    private String stream_id;
    private int tv_archive;
    private String stream_type;
    private String stream_icon;
    private String cmd;
    private String url;
    private String name;
    private int num;

    private boolean is_favorite;
    private boolean is_selected;

    /**
     * Per-channel lock flag; it is stored alongside the favorite and selected flags.
     */
    private boolean is_lock;

    /**
     * Timestamp kept with is_selected; no unit is set by the shown code.
     */
    private long selected_time;
    public static EPGChannel fromM3UItem(ChannelItem item) {

        // Any exception, including a null item, is printed and makes the method return null
        // instead of a channel.
        try {
            EPGChannel model = new EPGChannel();

            // An empty or null category name becomes "All".
            model.setCategory_name(TextUtils.isEmpty(item.getCategoryName()) ? "All" : item.getCategoryName());

            if (!TextUtils.isEmpty(item.epgChannelId))
                model.setEpg_channel_id(item.epgChannelId);

            if (!TextUtils.isEmpty(item.name))
                model.setName(item.name);

            if (!TextUtils.isEmpty(item.url)) {
                model.setUrl(item.url);
                if(item.url.contains("live")){
                    try{
                        String last = model.getUrl().split("/")[6];
                        if(last.contains(".")){
                            model.setStream_id(last.split("\\.")[0]);
                        }else {
                            model.setStream_id(last);
                        }

                    }catch (Exception e){
                        // With too few path segments the index throws, and the ID falls back to a
                        // random int's text. That value can be negative and is not unique across
                        // runs.
                        String random = "" + new Random().nextInt();
                        model.setStream_id(random);
                    }
                }else {
                    try{
                    model.setStream_id(model.getUrl().split("/")[5]);

                    }catch (Exception e){
                        String random = "" + new Random().nextInt();
                        model.setStream_id(random);
                    }
                }
            }
            if (!TextUtils.isEmpty(item.streamIcon))
                model.setStream_icon(item.streamIcon);

            return model;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A proxy instance must receive its Realm context at construction; a plain instance skips this
     * and just holds fields.
     */
    public EPGChannel() {
        // Lets Realm attach its managed state when this is a proxy instance
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String getCategory_id() {
        return realmGet$category_id();
    }

    public String getCategory_name() {
        // A null category becomes "" so callers can compare it without a null check.
        return realmGet$category_name() == null ? "" : realmGet$category_name();
    }

    public String getEpg_channel_id() {
        return realmGet$epg_channel_id();
    }

    public String getStream_id() {
        // A channel built without a URL has a null stream ID, which is reported as "0".
        return realmGet$stream_id() == null ? "0" : realmGet$stream_id();
    }

    public int getTv_archive() {
        return realmGet$tv_archive();
    }

    public String getStream_type() {
        return realmGet$stream_type();
    }

    public String getStream_icon() {
        return realmGet$stream_icon();
    }

    public String getCmd() {
        return realmGet$cmd();
    }

    public String getUrl() {
        // Returns "" for a null URL.
        return realmGet$url() == null ? "" : realmGet$url();
    }

    public String getName() {
        return realmGet$name();
    }

    public int getNum() {
        return realmGet$num();
    }


    public void setCategory_id(String category_id) {
        realmSet$category_id(category_id);
    }

    public void setCategory_name(String category_name) {
        realmSet$category_name(category_name);
    }

    public void setEpg_channel_id(String epg_channel_id) {
        realmSet$epg_channel_id(epg_channel_id);
    }

    public void setStream_id(String stream_id) {
        realmSet$stream_id(stream_id);
    }

    public void setTv_archive(int tv_archive) {
        realmSet$tv_archive(tv_archive);
    }

    public void setStream_type(String stream_type) {
        realmSet$stream_type(stream_type);
    }

    public void setStream_icon(String stream_icon) {
        realmSet$stream_icon(stream_icon);
    }

    public void setCmd(String cmd) {
        realmSet$cmd(cmd);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setNum(int num) {
        realmSet$num(num);
    }

    public boolean isIs_favorite() {
        return realmGet$is_favorite();
    }

    public void setIs_favorite(boolean is_favorite) {
        realmSet$is_favorite(is_favorite);
    }

    public boolean isIs_selected() {
        return realmGet$is_selected();
    }

    public void setIs_selected(boolean is_selected) {
        realmSet$is_selected(is_selected);
    }

    public long getSelected_time() {
        return realmGet$selected_time();
    }

    public void setSelected_time(long selected_time) {
        realmSet$selected_time(selected_time);
    }

    public boolean isIs_lock() {
        return realmGet$is_lock();
    }

    public void setIs_lock(boolean is_lock) {
        realmSet$is_lock(is_lock);
    }

    @Override
    public String realmGet$category_id() {
        return this.category_id;
    }

    @Override
    public String realmGet$category_name() {
        return this.category_name;
    }

    @Override
    public String realmGet$epg_channel_id() {
        return this.epg_channel_id;
    }

    @Override
    public String realmGet$stream_id() {
        return this.stream_id;
    }

    @Override
    public int realmGet$tv_archive() {
        return this.tv_archive;
    }

    @Override
    public String realmGet$stream_type() {
        return this.stream_type;
    }

    @Override
    public String realmGet$stream_icon() {
        return this.stream_icon;
    }

    @Override
    public String realmGet$cmd() {
        return this.cmd;
    }

    @Override
    public String realmGet$url() {
        return this.url;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public int realmGet$num() {
        return this.num;
    }

    @Override
    public boolean realmGet$is_favorite() {
        return this.is_favorite;
    }

    @Override
    public boolean realmGet$is_selected() {
        return this.is_selected;
    }

    @Override
    public long realmGet$selected_time() {
        return this.selected_time;
    }

    @Override
    public boolean realmGet$is_lock() {
        return this.is_lock;
    }

    public void realmSet$category_id(String value) {
        this.category_id = value;
    }

    public void realmSet$category_name(String value) {
        this.category_name = value;
    }

    public void realmSet$epg_channel_id(String value) {
        this.epg_channel_id = value;
    }

    public void realmSet$stream_id(String value) {
        this.stream_id = value;
    }

    public void realmSet$tv_archive(int value) {
        this.tv_archive = value;
    }

    public void realmSet$stream_type(String value) {
        this.stream_type = value;
    }

    public void realmSet$stream_icon(String value) {
        this.stream_icon = value;
    }

    public void realmSet$cmd(String value) {
        this.cmd = value;
    }

    public void realmSet$url(String value) {
        this.url = value;
    }

    public void realmSet$name(String value) {
        this.name = value;
    }

    public void realmSet$num(int value) {
        this.num = value;
    }

    public void realmSet$is_favorite(boolean value) {
        this.is_favorite = value;
    }

    public void realmSet$is_selected(boolean value) {
        this.is_selected = value;
    }

    public void realmSet$selected_time(long value) {
        this.selected_time = value;
    }

    public void realmSet$is_lock(boolean value) {
        this.is_lock = value;
    }
}
