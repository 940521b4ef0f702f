/*
 * Holds a flat set of text values that Gson fills from one JSON object, with one private String
 * field per JSON key named in that field's @SerializedName annotation. Values enter only through
 * deserialization: the class has no setters or constructors of its own, so Gson builds it through
 * the implicit no-argument constructor and writes the fields by reflection. Callers then read each
 * value through a getter that returns the field as stored. Because the class implements
 * Serializable and every field is a String, a filled instance can also pass through standard Java
 * object serialization. Any key missing from the source JSON leaves its field null, and the
 * matching getter returns that null.
 */
package com.nornefen.player.parent.parentmodel;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Gson binds by the annotation strings, not by field names, so a field can be renamed freely while
 * its annotation string must stay spelled exactly as the JSON key it reads. Gson throws when
 * building the adapter if two fields declare the same JSON name, so a new field needs a key not
 * already used in this class. With no serialVersionUID declared, Java computes one from the class
 * structure, so adding, removing or retyping a field changes that value and instances serialized
 * before the change fail to read back.
 */
public class WordModels implements Serializable {
    /**
     * Each annotation gives one name and no alternates, so this field is filled only by a JSON
     * member spelled exactly "username"; for {"username":"Name"} the field holds "Name", and
     * getUsername returns that same reference.
     */
    @SerializedName("username")
    private String username;

    /**
     * Gson's toJson writes this field back under the same key "password" and by default omits it
     * when null, so serializing an instance parsed from partial JSON reproduces only the keys that
     * were present.
     */
    @SerializedName("password")
    private String password;

    /**
     * A key absent from the JSON, or present with a JSON null, leaves this field null; Gson
     * assigns nothing for absent keys, so the field keeps the default Java gives an unset
     * reference.
     */
    @SerializedName("ok")
    private String ok;

    @SerializedName("no_connection")
    private String no_connection;

    @SerializedName("retry")
    private String retry;

    @SerializedName("playlist_name")
    private String playlist_name;

    @SerializedName("put_m3u_url")
    private String put_m3u_url;

    @SerializedName("put_host")
    private String put_host;

    /**
     * The JSON key is "protected", a reserved word in Java that cannot name a field, so the
     * annotation carries the key while the field uses another name; {"protected":"Locked"} sets
     * str_protected to "Locked", which getStr_protected returns.
     */
    @SerializedName("protected")
    private String str_protected;

    @SerializedName("put_pin_code")
    private String put_pin_code;

    @SerializedName("add_playlist")
    private String add_playlist;

    @SerializedName("change_playlist")
    private String change_playlist;

    @SerializedName("user_incorrect")
    private String user_incorrect;

    @SerializedName("playlist_is_loading")
    private String playlist_is_loading;

    @SerializedName("sort_a_z")
    private String sort_a_z;

    @SerializedName("sort_z_a")
    private String sort_z_a;

    @SerializedName("order_by_number")
    private String order_by_number;

    @SerializedName("order_by_rating")
    private String order_by_rating;

    @SerializedName("order_by_added")
    private String order_by_added;

    @SerializedName("clear_history")
    private String clear_history;

    /**
     * Gson matches whole keys and never prefixes, so "select" fills only this field, while
     * "select_all", "select_theme" and "select_categories_you_want_to_hide" each fill their own.
     */
    @SerializedName("select")
    private String select;

    @SerializedName("play")
    private String play;

    @SerializedName("channel_added_to_fav")
    private String channel_added_to_fav;

    @SerializedName("channel_removed_from_fav")
    private String channel_removed_from_fav;

    @SerializedName("add_to_favorite")
    private String add_to_favorite;

    @SerializedName("remove_favorites")
    private String remove_favorites;

    @SerializedName("next_channel")
    private String next_channel;

    @SerializedName("previous_channel")
    private String previous_channel;

    @SerializedName("enjoy_tv")
    private String enjoy_tv;

    @SerializedName("search_category")
    private String search_category;

    /**
     * This value is read through getAllGroups, a camel-case name unlike the underscore-style
     * getters around it, so searching for "getAll_groups" finds nothing; getGroups reads the
     * separate key "groups".
     */
    @SerializedName("all_groups")
    private String all_groups;

    @SerializedName("category")
    private String category;

    /**
     * The plain key "search" lives here, while the four keys starting with "search_" fill separate
     * fields read through camel-case getters such as getSearchChannels and getSearchMovies.
     */
    @SerializedName("search")
    private String search;

    @SerializedName("groups")
    private String groups;

    @SerializedName("exit")
    private String exit;

    @SerializedName("trailer")
    private String trailer;

    @SerializedName("mac_address")
    private String mac_address;

    @SerializedName("version")
    private String version;

    @SerializedName("expire_date")
    private String expire_date;

    @SerializedName("tv_mac_expired")
    private String tv_mac_expired;

    @SerializedName("scan_code")
    private String scan_code;

    @SerializedName("new_software_update_available")
    private String new_software_update_available;

    @SerializedName("app_is_up_to_date")
    private String app_is_up_to_date;

    @SerializedName("stop_playback")
    private String stop_playback;

    @SerializedName("resume")
    private String resume;

    @SerializedName("audio_track")
    private String audio_track;

    @SerializedName("subtitle_settings")
    private String subtitle_settings;

    /**
     * Field and key differ: the JSON must carry the plural "hide_categories" for this field to be
     * filled, while the singular field name hide_category is what getHide_category returns.
     */
    @SerializedName("hide_categories")
    private String hide_category;

    @SerializedName("length")
    private String length;

    @SerializedName("hide_vod_category")
    private String hide_vod_category;

    @SerializedName("hide_series_category")
    private String hide_series_category;

    @SerializedName("hide_live_category")
    private String hide_live_category;

    @SerializedName("add_m3u")
    private String add_m3u;

    @SerializedName("str_edit_playlist")
    private String str_edit_playlist;

    /**
     * The key is matched letter for letter, so the JSON source must carry
     * "resume_plyaback_from_ast_position" exactly; a key differing by even one character is
     * ignored and this field stays null.
     */
    @SerializedName("resume_plyaback_from_ast_position")
    private String resume_plyaback_from_ast_position;

    @SerializedName("cancel")
    private String cancel;

    @SerializedName("recent_channels_removed")
    private String recent_channels_removed;

    @SerializedName("search_channels")
    private String search_channels;

    @SerializedName("search_by_title")
    private String search_by_title;

    @SerializedName("search_movies")
    private String search_movies;

    @SerializedName("search_series")
    private String search_series;

    @SerializedName("no_channels")
    private String no_channels;

    @SerializedName("no_movies")
    private String no_movies;

    @SerializedName("no_series")
    private String no_series;

    @SerializedName("no_recently_channels")
    private String no_recently_channels;

    @SerializedName("no_recently_movies")
    private String no_recently_movies;

    @SerializedName("no_recently_series")
    private String no_recently_series;

    @SerializedName("str_update_playlist")
    private String str_update_playlist;

    @SerializedName("deselect_all")
    private String deselect_all;

    @SerializedName("select_all")
    private String select_all;

    @SerializedName("playlist_protected")
    private String playlist_protected;

    @SerializedName("clear_series_header")
    private String clear_series_header;

    @SerializedName("clear_movie_header")
    private String clear_movie_header;

    @SerializedName("channels")
    private String channels;

    @SerializedName("movies")
    private String movies;

    @SerializedName("series")
    private String series;

    @SerializedName("tv_is_trial")
    private String tv_is_trial;

    @SerializedName("playlists")
    private String playlists;

    @SerializedName("all")
    private String all;

    @SerializedName("epg")
    private String epg;

    @SerializedName("recently_viewed")
    private String recently_viewed;

    @SerializedName("favorite_channels")
    private String favorite_channels;

    @SerializedName("all_episodes")
    private String all_episodes;

    @SerializedName("fit_screen")
    private String fit_screen;

    @SerializedName("fill_screen")
    private String fill_screen;

    @SerializedName("no_audio")
    private String no_audio;

    @SerializedName("enable_subtitles")
    private String enable_subtitles;

    @SerializedName("sub_remaining")
    private String sub_remaining;

    /**
     * The same literal matching holds for the three "subtitel_" keys here and below: color, size
     * and background are filled only when the JSON uses that exact spelling.
     */
    @SerializedName("subtitel_color")
    private String subtitel_color;

    @SerializedName("string_default")
    private String string_default;

    @SerializedName("subtitel_size")
    private String subtitel_size;

    @SerializedName("subtitel_background")
    private String subtitel_background;

    @SerializedName("no_subtitle")
    private String no_subtitle;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("play_back_error")
    private String play_back_error;

    @SerializedName("play_back_error_description")
    private String play_back_error_description;

    @SerializedName("playback_description")
    private String playback_description;

    @SerializedName("str_restart")
    private String str_restart;

    /**
     * Filled only from a key spelled exactly "no_epg_avaliable"; the getter keeps that spelling
     * too, so field, key and getter all share it.
     */
    @SerializedName("no_epg_avaliable")
    private String no_epg_avaliable;

    /**
     * The key "yes" is stored under str_yes, whereas the key "no" further down lands in a field
     * also named no, so the two answers are read through getStr_yes and getNo.
     */
    @SerializedName("yes")
    private String str_yes;

    @SerializedName("to_continue")
    private String to_continue;

    @SerializedName("str_continue")
    private String str_continue;

    @SerializedName("str_trial_description")
    private String str_trial_description;

    @SerializedName("select_theme")
    private String select_theme;

    @SerializedName("see_all")
    private String see_all;

    @SerializedName("back")
    private String back;

    @SerializedName("change_language")
    private String change_language;

    @SerializedName("xtreme_codes")
    private String xtreme_codes;

    @SerializedName("playlist_expire_date")
    private String playlist_expire_date;

    @SerializedName("confirm_password")
    private String confirm_password;

    @SerializedName("playlist_is_not_working")
    private String playlist_is_not_working;

    @SerializedName("click_left_description")
    private String click_left_description;

    @SerializedName("device_key")
    private String device_key;

    @SerializedName("change_theme")
    private String change_theme;

    @SerializedName("date_added")
    private String date_added;

    @SerializedName("last_added_movies")
    private String last_added_movies;

    @SerializedName("catch_up")
    private String catch_up;

    @SerializedName("watch_season")
    private String watch_season;

    @SerializedName("clear_history_movies")
    private String clear_history_movies;

    @SerializedName("clear_history_series")
    private String clear_history_series;

    @SerializedName("clear_history_channels")
    private String clear_history_channels;

    @SerializedName("exit_description")
    private String exit_description;

    @SerializedName("delete_cache")
    private String delete_cache;

    @SerializedName("open_website")
    private String open_website;

    @SerializedName("delete_playlist")
    private String delete_playlist;

    @SerializedName("want_delete_playlist")
    private String want_delete_playlist;

    @SerializedName("no")
    private String no;

    @SerializedName("automatic")
    private String automatic;

    @SerializedName("auto_update_everyday")
    private String auto_update_everyday;

    @SerializedName("auto_update_everytime")
    private String auto_update_everytime;

    @SerializedName("auto_update_2day")
    private String auto_update_2day;

    @SerializedName("update_now")
    private String update_now;

    @SerializedName("playlist_reloaded_successfully")
    private String playlist_reloaded_successfully;

    @SerializedName("update_failed")
    private String update_failed;

    @SerializedName("to_add_manage")
    private String to_add_manage;

    @SerializedName("cast")
    private String cast;

    @SerializedName("director")
    private String director;

    @SerializedName("rating")
    private String rating;

    @SerializedName("cant_add_this_movie")
    private String cant_add_this_movie;

    @SerializedName("enter_m3u")
    private String enter_m3u;

    @SerializedName("vlc_player")
    private String vlc_player;

    @SerializedName("external_player")
    private String external_player;

    @SerializedName("mx_player")
    private String mx_player;

    @SerializedName("pin_incorrect")
    private String pin_incorrect;

    @SerializedName("parent_control_on")
    private String parent_control_on;

    @SerializedName("parent_control_off")
    private String parent_control_off;

    @SerializedName("parent_control")
    private String parent_control;

    @SerializedName("age")
    private String age;

    @SerializedName("via_website")
    private String via_website;

    @SerializedName("want_external_player")
    private String want_external_player;

    @SerializedName("duration")
    private String duration;

    @SerializedName("install_external_player")
    private String install_external_player;

    /**
     * Key "app_description" fills app_pro_description, and the value is read through
     * getIbo_pro_description; searching for the key or the field name alone does not reach that
     * getter.
     */
    @SerializedName("app_description")
    private String app_pro_description;

    @SerializedName("skip")
    private String skip;

    @SerializedName("net_pass")
    private String net_pass;

    /**
     * Key "app_general_player" fills app_pro_general_player, which getIbo_pro_general_player
     * returns; changing the field or getter name does not change which JSON key is read.
     */
    @SerializedName("app_general_player")
    private String app_pro_general_player;

    @SerializedName("no_information")
    private String no_information;

    @SerializedName("season")
    private String season;

    @SerializedName("resume_to_watch")
    private String resume_to_watch;
    @SerializedName("no_episode")
    private String no_episode;
    @SerializedName("str_more_episodes")
    private String str_more_episodes;
    /**
     * Both the key and the field begin with an underscore, which Java allows in identifiers; the
     * getters get_24_hour_format and get_12_hour_format keep it after "get".
     */
    @SerializedName("_24_hour_format")
    private String _24_hour_format;

    @SerializedName("_12_hour_format")
    private String _12_hour_format;

    @SerializedName("time_format")
    private String time_format;

    @SerializedName("select_categories_you_want_to_hide")
    private String select_categories_you_want_to_hide;

    @SerializedName("live_sort")
    private String live_sort;

    @SerializedName("str_choose_group")
    private String str_choose_group;

    @SerializedName("mac_activated")
    private String mac_activated;

    @SerializedName("no_trailer")
    private String no_trailer;

    @SerializedName("str_playlist_uploaded_successfully")
    private String str_playlist_uploaded_successfully;

    @SerializedName("app_status")
    private String app_status;

    @SerializedName("settings")
    private String settings;

    @SerializedName("trial_ended")
    private String trial_ended;

    @SerializedName("no_playlist_description")
    private String no_playlist_description;

    @SerializedName("live_stream_format")
    private String live_stream_format;

    @SerializedName("account")
    private String account;

    @SerializedName("account_expired")
    private String account_expired;

    @SerializedName("add_correct_alert")
    private String add_correct_alert;

    @SerializedName("clear_channel_header")
    private String clear_channel_header;

    @SerializedName("days")
    private String days;

    @SerializedName("favorite")
    private String favorite;

    @SerializedName("horizontal_theme")
    private String horizontal_theme;

    @SerializedName("live_tv")
    private String live_tv;

    @SerializedName("port")
    private String port;

    @SerializedName("portrait_theme")
    private String portrait_theme;

    @SerializedName("put_name")
    private String put_name;

    @SerializedName("put_password")
    private String put_password;

    @SerializedName("put_username")
    private String put_username;

    @SerializedName("rate_us")
    private String rate_us;

    @SerializedName("reload_portal")
    private String reload_portal;

    /**
     * Any field added to this class must be of a Serializable type, as every String here is, or
     * Java serialization of an instance fails with NotSerializableException; marking such a field
     * transient would also make Gson skip it by default, so it would no longer be filled from
     * JSON.
     */
    @SerializedName("resolution")
    private String resolution;

    /**
     * Every getter below returns its field. Where a getter's name differs from its field's name
     * (getIbo_pro_description, getAllGroups, the search getters), it returns the field whose
     * annotation string matches the word the getter stands for.
     */
    public String getPlaylist_reloaded_successfully() { return playlist_reloaded_successfully; }

    public String getUpdate_now() { return update_now; }

    public String getAuto_update_2day() { return auto_update_2day; }

    public String getAuto_update_everytime() { return auto_update_everytime; }

    public String getAuto_update_everyday() { return auto_update_everyday; }

    public String getAutomatic() { return automatic; }

    public String getOpen_website() { return open_website; }

    public String getDelete_cache() { return delete_cache; }

    public String getExit_description() { return exit_description; }

    public String getClear_history_channels() { return clear_history_channels; }

    public String getClear_history_series() { return clear_history_series; }

    public String getClear_history_movies() { return clear_history_movies; }

    public String getCatch_up() { return catch_up; }

    public String getLast_added_movies() { return last_added_movies; }

    public String getDate_added() { return date_added; }

    public String getChange_theme() { return change_theme; }

    public String getDevice_key() { return device_key; }

    /**
     * Chain for this value: JSON key "app_description", then field app_pro_description, then this
     * getter; renaming this getter would not alter what Gson reads.
     */
    public String getIbo_pro_description() { return app_pro_description; }

    public String getIbo_pro_general_player() { return app_pro_general_player; }

    public String getLive_stream_format() { return live_stream_format; }

    public String getNo_information() { return no_information; }

    public String getNo_trailer() { return no_trailer; }

    public String getMac_activated() { return mac_activated; }

    public String getStr_choose_group() { return str_choose_group; }

    public String getLive_sort() { return live_sort; }

    public String getSelect_categories_you_want_to_hide() { return select_categories_you_want_to_hide; }

    public String getTime_format() { return time_format; }

    public String get_12_hour_format() { return _12_hour_format; }

    public String get_24_hour_format() { return _24_hour_format; }

    /**
     * The getter's name follows the field spelling, which in turn equals the JSON key, so all
     * three can be found with the same search.
     */
    public String getResume_plyaback_from_ast_position() { return resume_plyaback_from_ast_position; }

    public String getResume_to_watch() { return resume_to_watch; }

    public String getXtreme_codes() { return xtreme_codes; }

    public String getTo_add_manage() { return to_add_manage; }

    public String getNo_playlist_description() { return no_playlist_description; }

    public String getAge() { return age; }

    public String getParent_control_off() { return parent_control_off; }

    public String getParent_control_on() { return parent_control_on; }

    public String getMx_player() { return mx_player; }

    public String getWant_external_player() { return want_external_player; }

    public String getVlc_player() { return vlc_player; }

    public String getScan_code() { return scan_code; }

    public String getNo_movies() { return no_movies; }

    public String getNo_channels() { return no_channels; }

    public String getNo_series() { return no_series; }

    public String getNo_subtitle() { return no_subtitle; }

    public String getNo_audio() { return no_audio; }

    public String getEnable_subtitles() { return enable_subtitles; }

    /**
     * Returns the value from the plural key "hide_categories", which is separate from the three
     * keys read by getHide_live_category, getHide_series_category and getHide_vod_category.
     */
    public String getHide_category() { return hide_category; }

    public String getAudio_track() { return audio_track; }

    public String getResume() { return resume; }

    public String getStop_playback() { return stop_playback; }

    public String getApp_status() { return app_status; }

    public String getNew_software_update_available() { return new_software_update_available; }

    public String getApp_is_up_to_date() { return app_is_up_to_date; }

    public String getStr_more_episodes() { return str_more_episodes; }

    public String getDeselect_all() { return deselect_all; }

    public String getSelect_all() { return select_all; }

    public String getPlaylist_protected() { return playlist_protected; }

    public String getClear_series_header() { return clear_series_header; }

    public String getClear_movie_header() { return clear_movie_header; }

    public String getChannels() { return channels; }

    public String getMovies() { return movies; }

    public String getSeries() { return series; }

    public String getAccount_expired() { return account_expired; }

    public String getPlaylists() { return playlists; }

    public String getSubtitle_settings() { return subtitle_settings; }

    public String getAll() { return all; }

    public String getEpg() { return epg; }

    public String getRecently_viewed() { return recently_viewed; }

    public String getFavorite_channels() { return favorite_channels; }

    public String getAll_episodes() { return all_episodes; }

    public String getSubtitle() { return subtitle; }

    /**
     * These three getters keep the "subtitel" spelling of their fields and keys, while getSubtitle
     * and getSubtitle_settings use "subtitle" and read different keys, so callers must pick the
     * spelling that matches the key they want.
     */
    public String getSubtitel_background() { return subtitel_background; }

    public String getSubtitel_size() { return subtitel_size; }

    public String getString_default() { return string_default; }

    public String getSubtitel_color() { return subtitel_color; }

    public String getSub_remaining() { return sub_remaining; }

    public String getSeason() { return season; }

    //Tv playback errors*******************************************************
    public String getPlay_back_error_description() { return play_back_error_description; }

    /**
     * Reads "play_back_error", with an underscore between play and back, while
     * getPlayback_description reads "playback_description" without it; each getter follows its own
     * key's spelling.
     */
    public String getPlay_back_error() { return play_back_error; }

    /**
     * Returns null unless the JSON carried the exact key "no_epg_avaliable".
     */
    public String getNo_epg_avaliable() { return no_epg_avaliable; }

    public String getStr_restart() { return str_restart; }

    public String getTv_is_trial() { return tv_is_trial; }

    public String getPlayback_description() { return playback_description; }

    //no_recently**********************************************************************
    public String getNo_recently_series() { return no_recently_series; }

    public String getNo_recently_movies() { return no_recently_movies; }

    public String getNo_recently_channels() { return no_recently_channels; }

    public String getChannel_added_to_fav() { return channel_added_to_fav; }

    public String getChannel_removed_from_fav() { return channel_removed_from_fav; }

    public String getRecent_channels_removed() { return recent_channels_removed; }

    public String getSearch_by_title() { return search_by_title; }

    //hide category**********************************************************************
    public String getHide_live_category() { return hide_live_category; }

    public String getHide_series_category() { return hide_series_category; }

    public String getHide_vod_category() { return hide_vod_category; }

    /**
     * Reads the plain key "search" only; none of the "search_" keys feed this getter.
     */
    public String getSearch() { return search; }

    public String getGroups() { return groups; }

    /**
     * Returns the value of key "all_groups", which is unrelated to getGroups ("groups") and getAll
     * ("all").
     */
    public String getAllGroups() { return all_groups; }

    public String getCategory() { return category; }

    public String getPlay() { return play; }

    public String getSelect() { return select; }

    public String getPlaylist_expire_date() { return playlist_expire_date; }

    public String getNext_channel() { return next_channel; }

    public String getPrevious_channel() { return previous_channel; }

    public String getAccount() { return account; }

    public String getSettings() { return settings; }

    public String getChange_language() { return change_language; }

    public String getAdd_playlist() { return add_playlist; }

    public String getPlaylist_name() { return playlist_name; }

    public String getPut_m3u_url() { return put_m3u_url; }

    public String getPut_host() { return put_host; }

    public String getPassword() { return password; }

    public String getBack() { return back; }

    public String getChange_playlist() { return change_playlist; }

    public String getRetry() { return retry; }

    public String getNo_connection() { return no_connection; }

    public String getAdd_to_favorite() { return add_to_favorite; }

    public String getRemove_favorites() { return remove_favorites; }

    public String getPut_password() { return put_password; }

    public String getPut_username() { return put_username; }

    /**
     * Returns the stored reference itself; since String is immutable, a caller cannot change this
     * object through the result, and repeated calls return the identical object.
     */
    public String getUsername() { return username; }

    public String getOk() { return ok; }

    public String getExit() { return exit; }

    public String getTrailer() { return trailer; }

    public String getMac_address() { return mac_address; }

    public String getVersion() { return version; }

    public String getDuration() { return duration; }

    public String getCancel() { return cancel; }

    public String getAdd_m3u() { return add_m3u; }

    public String getSkip() { return skip; }

    public String getExpire_date() { return expire_date; }

    /**
     * Gson's String handling takes a JSON number in its text form, so {"length":90} yields "90"
     * here rather than a number.
     */
    public String getLength() { return length; }

    public String getCast() { return cast; }

    public String getDirector() { return director; }

    public String getRating() { return rating; }

    public String getCant_add_this_movie() { return cant_add_this_movie; }

    public String getOrder_by_number() { return order_by_number; }

    public String getOrder_by_rating() { return order_by_rating; }

    public String getOrder_by_added() { return order_by_added; }

    /**
     * Reads key "no"; its counterpart for key "yes" is getStr_yes, despite the different naming.
     */
    public String getNo() { return no; }

    /**
     * If the JSON lacked "resolution" this returns null; parsing {"ok":"OK"} alone leaves every
     * getter except getOk returning null.
     */
    public String getResolution() { return resolution; }

    public String getPlaylist_is_loading() { return playlist_is_loading; }

    public String getEnjoy_tv() { return enjoy_tv; }

    public String getLive_tv() { return live_tv; }

    public String getTo_continue() { return to_continue; }

    public String getStr_continue() { return str_continue; }

    public String getStr_playlist_uploaded_successfully() { return str_playlist_uploaded_successfully; }

    public String getStr_update_playlist() { return str_update_playlist; }

    public String getTv_mac_expired() { return tv_mac_expired; }

    public String getParent_control() { return parent_control; }

    public String getPut_pin_code() { return put_pin_code; }

    public String getPin_incorrect() { return pin_incorrect; }

    public String getUser_incorrect() { return user_incorrect; }

    public String getExternal_player() { return external_player; }

    public String getFavorite() { return favorite; }

    /**
     * Returns key "search_movies"; getSearchChannels, getSearchSeries and getSearchCategory below
     * read the other three "search_" keys in the same way.
     */
    public String getSearchMovies() { return search_movies; }

    public String getSearchChannels() { return search_channels; }

    public String getSearchSeries() { return search_series; }

    public String getSearchCategory() { return search_category; }

    public String getStr_edit_playlist() { return str_edit_playlist; }

    public String getFit_screen() { return fit_screen; }

    public String getFill_screen() { return fill_screen; }

    public String getSelect_theme() { return select_theme; }

    public String getSee_all() { return see_all; }

    public String getTrial_ended() { return trial_ended; }

    public String getAdd_correct_alert() { return add_correct_alert; }

    public String getClear_history() { return clear_history; }

    public String getClick_left_description() { return click_left_description; }

    public String getConfirm_password() { return confirm_password; }

    public String getDays() { return days; }

    public String getDelete_playlist() { return delete_playlist; }

    public String getEnter_m3u() { return enter_m3u; }

    public String getHorizontal_theme() { return horizontal_theme; }

    public String getInstall_external_player() { return install_external_player; }

    public String getNet_pass() { return net_pass; }

    public String getNo_episode() { return no_episode; }

    public String getPlaylist_is_not_working() { return playlist_is_not_working; }

    /**
     * Like every getter here, this returns text rather than a number, so a caller needing an
     * integer must parse it and handle null or non-numeric text itself.
     */
    public String getPort() { return port; }

    public String getPortrait_theme() { return portrait_theme; }

    public String getPut_name() { return put_name; }

    public String getSort_a_z() { return sort_a_z; }

    public String getSort_z_a() { return sort_z_a; }

    /**
     * Returns the value read from the JSON key "protected"; no getter is named after the key
     * itself.
     */
    public String getStr_protected() { return str_protected; }

    /**
     * Returns the value of the JSON key "yes", held in str_yes.
     */
    public String getStr_yes() { return str_yes; }

    public String getVia_website() { return via_website; }

    /**
     * Reads key "want_delete_playlist", separate from "delete_playlist" read by
     * getDelete_playlist; either can be null without the other if only one key is present.
     */
    public String getWant_delete_playlist() { return want_delete_playlist; }

    // =============== trial ================
    public String getStr_trial_description() { return str_trial_description; }

}
