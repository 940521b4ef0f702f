package com.nornefen.player.parent.parentmodel;

import java.io.Serializable;

import t6.b_2;

/**
 * Holds one String per annotated key. No serialVersionUID is declared, so Java derives one from
 * the class shape. Adding, removing or retyping a field changes it, and stored instances of the
 * old shape will then fail to deserialize.
 */
public class WordModels implements Serializable {
    @b_2("username")
    private String username;

    @b_2("password")
    private String password;

    @b_2("ok")
    private String ok;

    @b_2("no_connection")
    private String no_connection;

    @b_2("retry")
    private String retry;

    @b_2("playlist_name")
    private String playlist_name;

    @b_2("put_m3u_url")
    private String put_m3u_url;

    @b_2("put_host")
    private String put_host;

    /**
     * "protected" is a Java keyword, so the field cannot share the annotation's string and is
     * prefixed with str_ instead.
     */
    @b_2("protected")
    private String str_protected;

    @b_2("put_pin_code")
    private String put_pin_code;

    @b_2("add_playlist")
    private String add_playlist;

    @b_2("change_playlist")
    private String change_playlist;

    @b_2("user_incorrect")
    private String user_incorrect;

    @b_2("playlist_is_loading")
    private String playlist_is_loading;

    @b_2("sort_a_z")
    private String sort_a_z;

    @b_2("sort_z_a")
    private String sort_z_a;

    @b_2("order_by_number")
    private String order_by_number;

    @b_2("order_by_rating")
    private String order_by_rating;

    @b_2("order_by_added")
    private String order_by_added;

    @b_2("clear_history")
    private String clear_history;

    @b_2("select")
    private String select;

    @b_2("play")
    private String play;

    @b_2("channel_added_to_fav")
    private String channel_added_to_fav;

    @b_2("channel_removed_from_fav")
    private String channel_removed_from_fav;

    @b_2("add_to_favorite")
    private String add_to_favorite;

    @b_2("remove_favorites")
    private String remove_favorites;

    @b_2("next_channel")
    private String next_channel;

    @b_2("previous_channel")
    private String previous_channel;

    @b_2("enjoy_tv")
    private String enjoy_tv;

    @b_2("search_category")
    private String search_category;

    @b_2("all_groups")
    private String all_groups;

    @b_2("category")
    private String category;

    @b_2("search")
    private String search;

    @b_2("groups")
    private String groups;

    @b_2("exit")
    private String exit;

    @b_2("trailer")
    private String trailer;

    @b_2("mac_address")
    private String mac_address;

    @b_2("version")
    private String version;

    @b_2("expire_date")
    private String expire_date;

    @b_2("tv_mac_expired")
    private String tv_mac_expired;

    @b_2("scan_code")
    private String scan_code;

    @b_2("new_software_update_available")
    private String new_software_update_available;

    @b_2("app_is_up_to_date")
    private String app_is_up_to_date;

    @b_2("stop_playback")
    private String stop_playback;

    @b_2("resume")
    private String resume;

    @b_2("audio_track")
    private String audio_track;

    @b_2("subtitle_settings")
    private String subtitle_settings;

    /**
     * The field is singular while the annotation string is plural. Renaming the field leaves the
     * annotation string untouched, and the reverse is also true.
     */
    @b_2("hide_categories")
    private String hide_category;

    @b_2("length")
    private String length;

    @b_2("hide_vod_category")
    private String hide_vod_category;

    @b_2("hide_series_category")
    private String hide_series_category;

    @b_2("hide_live_category")
    private String hide_live_category;

    @b_2("add_m3u")
    private String add_m3u;

    @b_2("str_edit_playlist")
    private String str_edit_playlist;

    @b_2("resume_plyaback_from_ast_position")
    private String resume_plyaback_from_ast_position;

    @b_2("cancel")
    private String cancel;

    @b_2("recent_channels_removed")
    private String recent_channels_removed;

    @b_2("search_channels")
    private String search_channels;

    @b_2("search_by_title")
    private String search_by_title;

    @b_2("search_movies")
    private String search_movies;

    @b_2("search_series")
    private String search_series;

    @b_2("no_channels")
    private String no_channels;

    @b_2("no_movies")
    private String no_movies;

    @b_2("no_series")
    private String no_series;

    @b_2("no_recently_channels")
    private String no_recently_channels;

    @b_2("no_recently_movies")
    private String no_recently_movies;

    @b_2("no_recently_series")
    private String no_recently_series;

    @b_2("str_update_playlist")
    private String str_update_playlist;

    @b_2("deselect_all")
    private String deselect_all;

    @b_2("select_all")
    private String select_all;

    @b_2("playlist_protected")
    private String playlist_protected;

    @b_2("clear_series_header")
    private String clear_series_header;

    @b_2("clear_movie_header")
    private String clear_movie_header;

    @b_2("channels")
    private String channels;

    @b_2("movies")
    private String movies;

    @b_2("series")
    private String series;

    @b_2("tv_is_trial")
    private String tv_is_trial;

    @b_2("playlists")
    private String playlists;

    @b_2("all")
    private String all;

    @b_2("epg")
    private String epg;

    @b_2("recently_viewed")
    private String recently_viewed;

    @b_2("favorite_channels")
    private String favorite_channels;

    @b_2("all_episodes")
    private String all_episodes;

    @b_2("fit_screen")
    private String fit_screen;

    @b_2("fill_screen")
    private String fill_screen;

    @b_2("no_audio")
    private String no_audio;

    @b_2("enable_subtitles")
    private String enable_subtitles;

    @b_2("sub_remaining")
    private String sub_remaining;

    @b_2("subtitel_color")
    private String subtitel_color;

    @b_2("string_default")
    private String string_default;

    @b_2("subtitel_size")
    private String subtitel_size;

    @b_2("subtitel_background")
    private String subtitel_background;

    @b_2("no_subtitle")
    private String no_subtitle;

    @b_2("subtitle")
    private String subtitle;

    @b_2("play_back_error")
    private String play_back_error;

    @b_2("play_back_error_description")
    private String play_back_error_description;

    @b_2("playback_description")
    private String playback_description;

    @b_2("str_restart")
    private String str_restart;

    @b_2("no_epg_avaliable")
    private String no_epg_avaliable;

    /**
     * The field name differs from the annotation string "yes". Keep the two in step when editing
     * either one.
     */
    @b_2("yes")
    private String str_yes;

    @b_2("to_continue")
    private String to_continue;

    @b_2("str_continue")
    private String str_continue;

    @b_2("str_trial_description")
    private String str_trial_description;

    @b_2("select_theme")
    private String select_theme;

    @b_2("see_all")
    private String see_all;

    @b_2("back")
    private String back;

    @b_2("change_language")
    private String change_language;

    @b_2("xtreme_codes")
    private String xtreme_codes;

    @b_2("playlist_expire_date")
    private String playlist_expire_date;

    @b_2("confirm_password")
    private String confirm_password;

    @b_2("playlist_is_not_working")
    private String playlist_is_not_working;

    @b_2("click_left_description")
    private String click_left_description;

    @b_2("device_key")
    private String device_key;

    @b_2("change_theme")
    private String change_theme;

    @b_2("date_added")
    private String date_added;

    @b_2("last_added_movies")
    private String last_added_movies;

    @b_2("catch_up")
    private String catch_up;

    @b_2("watch_season")
    private String watch_season;

    @b_2("clear_history_movies")
    private String clear_history_movies;

    @b_2("clear_history_series")
    private String clear_history_series;

    @b_2("clear_history_channels")
    private String clear_history_channels;

    @b_2("exit_description")
    private String exit_description;

    @b_2("delete_cache")
    private String delete_cache;

    @b_2("open_website")
    private String open_website;

    @b_2("delete_playlist")
    private String delete_playlist;

    @b_2("want_delete_playlist")
    private String want_delete_playlist;

    @b_2("no")
    private String no;

    @b_2("automatic")
    private String automatic;

    @b_2("auto_update_everyday")
    private String auto_update_everyday;

    @b_2("auto_update_everytime")
    private String auto_update_everytime;

    @b_2("auto_update_2day")
    private String auto_update_2day;

    @b_2("update_now")
    private String update_now;

    @b_2("playlist_reloaded_successfully")
    private String playlist_reloaded_successfully;

    @b_2("update_failed")
    private String update_failed;

    @b_2("to_add_manage")
    private String to_add_manage;

    @b_2("cast")
    private String cast;

    @b_2("director")
    private String director;

    @b_2("rating")
    private String rating;

    @b_2("cant_add_this_movie")
    private String cant_add_this_movie;

    @b_2("enter_m3u")
    private String enter_m3u;

    @b_2("vlc_player")
    private String vlc_player;

    @b_2("external_player")
    private String external_player;

    @b_2("mx_player")
    private String mx_player;

    @b_2("pin_incorrect")
    private String pin_incorrect;

    @b_2("parent_control_on")
    private String parent_control_on;

    @b_2("parent_control_off")
    private String parent_control_off;

    @b_2("parent_control")
    private String parent_control;

    @b_2("age")
    private String age;

    @b_2("via_website")
    private String via_website;

    @b_2("want_external_player")
    private String want_external_player;

    @b_2("duration")
    private String duration;

    @b_2("install_external_player")
    private String install_external_player;

    /**
     * The annotation string carries no "pro" while the field does. Go by the annotation string
     * when matching this entry to its key.
     */
    @b_2("app_description")
    private String app_pro_description;

    @b_2("skip")
    private String skip;

    @b_2("net_pass")
    private String net_pass;

    /**
     * The field and annotation string differ in the same way as app_pro_description above.
     */
    @b_2("app_general_player")
    private String app_pro_general_player;

    @b_2("no_information")
    private String no_information;

    @b_2("season")
    private String season;

    @b_2("resume_to_watch")
    private String resume_to_watch;
    @b_2("no_episode")
    private String no_episode;
    @b_2("str_more_episodes")
    private String str_more_episodes;
    /**
     * A Java identifier cannot begin with a digit, so this field and the next keep a leading
     * underscore. Their annotation strings have the same underscore.
     */
    @b_2("_24_hour_format")
    private String _24_hour_format;

    @b_2("_12_hour_format")
    private String _12_hour_format;

    @b_2("time_format")
    private String time_format;

    @b_2("select_categories_you_want_to_hide")
    private String select_categories_you_want_to_hide;

    @b_2("live_sort")
    private String live_sort;

    @b_2("str_choose_group")
    private String str_choose_group;

    @b_2("mac_activated")
    private String mac_activated;

    @b_2("no_trailer")
    private String no_trailer;

    @b_2("str_playlist_uploaded_successfully")
    private String str_playlist_uploaded_successfully;

    @b_2("app_status")
    private String app_status;

    @b_2("settings")
    private String settings;

    @b_2("trial_ended")
    private String trial_ended;

    @b_2("no_playlist_description")
    private String no_playlist_description;

    @b_2("live_stream_format")
    private String live_stream_format;

    @b_2("account")
    private String account;

    @b_2("account_expired")
    private String account_expired;

    @b_2("add_correct_alert")
    private String add_correct_alert;

    @b_2("clear_channel_header")
    private String clear_channel_header;

    @b_2("days")
    private String days;

    @b_2("favorite")
    private String favorite;

    @b_2("horizontal_theme")
    private String horizontal_theme;

    @b_2("live_tv")
    private String live_tv;

    @b_2("port")
    private String port;

    @b_2("portrait_theme")
    private String portrait_theme;

    @b_2("put_name")
    private String put_name;

    @b_2("put_password")
    private String put_password;

    @b_2("put_username")
    private String put_username;

    @b_2("rate_us")
    private String rate_us;

    @b_2("reload_portal")
    private String reload_portal;

    @b_2("resolution")
    private String resolution;

    /**
     * Every getter below is declared native, so its body lives outside Java. A native library that
     * registers or exports these methods must be loaded before the first call. Otherwise the JVM
     * throws UnsatisfiedLinkError.
     */
    public native String getPlaylist_reloaded_successfully();

    public native String getUpdate_now();

    public native String getAuto_update_2day();

    public native String getAuto_update_everytime();

    public native String getAuto_update_everyday();

    public native String getAutomatic();

    public native String getOpen_website();

    public native String getDelete_cache();

    public native String getExit_description();

    public native String getClear_history_channels();

    public native String getClear_history_series();

    public native String getClear_history_movies();

    public native String getCatch_up();

    public native String getLast_added_movies();

    public native String getDate_added();

    public native String getChange_theme();

    public native String getDevice_key();

    /**
     * The name of this getter does not match any field name in this class. Neither does the next
     * one. Their link to a field cannot be read from the names here.
     */
    public native String getIbo_pro_description();

    public native String getIbo_pro_general_player();

    public native String getLive_stream_format();

    public native String getNo_information();

    public native String getNo_trailer();

    public native String getMac_activated();

    public native String getStr_choose_group();

    public native String getLive_sort();

    public native String getSelect_categories_you_want_to_hide();

    public native String getTime_format();

    public native String get_12_hour_format();

    public native String get_24_hour_format();

    public native String getResume_plyaback_from_ast_position();

    public native String getResume_to_watch();

    public native String getXtreme_codes();

    public native String getTo_add_manage();

    public native String getNo_playlist_description();

    public native String getAge();

    public native String getParent_control_off();

    public native String getParent_control_on();

    public native String getMx_player();

    public native String getWant_external_player();

    public native String getVlc_player();

    public native String getScan_code();

    public native String getNo_movies();

    public native String getNo_channels();

    public native String getNo_series();

    public native String getNo_subtitle();

    public native String getNo_audio();

    public native String getEnable_subtitles();

    public native String getHide_category();

    public native String getAudio_track();

    public native String getResume();

    public native String getStop_playback();

    public native String getApp_status();

    public native String getNew_software_update_available();

    public native String getApp_is_up_to_date();

    public native String getStr_more_episodes();

    public native String getDeselect_all();

    public native String getSelect_all();

    public native String getPlaylist_protected();

    public native String getClear_series_header();

    public native String getClear_movie_header();

    public native String getChannels();

    public native String getMovies();

    public native String getSeries();

    public native String getAccount_expired();

    public native String getPlaylists();

    public native String getSubtitle_settings();

    public native String getAll();

    public native String getEpg();

    public native String getRecently_viewed();

    public native String getFavorite_channels();

    public native String getAll_episodes();

    public native String getSubtitle();

    public native String getSubtitel_background();

    public native String getSubtitel_size();

    public native String getString_default();

    public native String getSubtitel_color();

    public native String getSub_remaining();

    public native String getSeason();

    //Tv playback errors*******************************************************
    public native String getPlay_back_error_description();

    public native String getPlay_back_error();

    public native String getNo_epg_avaliable();

    public native String getStr_restart();

    public native String getTv_is_trial();

    public native String getPlayback_description();

    //no_recently**********************************************************************
    public native String getNo_recently_series();

    public native String getNo_recently_movies();

    public native String getNo_recently_channels();

    public native String getChannel_added_to_fav();

    public native String getChannel_removed_from_fav();

    public native String getRecent_channels_removed();

    public native String getSearch_by_title();

    //hide category**********************************************************************
    public native String getHide_live_category();

    public native String getHide_series_category();

    public native String getHide_vod_category();

    public native String getSearch();

    public native String getGroups();

    /**
     * The getter name is camel case while the field is all_groups. Code that pairs getters to
     * fields by name will not match this one. The four search getters below differ from their
     * fields in the same way.
     */
    public native String getAllGroups();

    public native String getCategory();

    public native String getPlay();

    public native String getSelect();

    public native String getPlaylist_expire_date();

    public native String getNext_channel();

    public native String getPrevious_channel();

    public native String getAccount();

    public native String getSettings();

    public native String getChange_language();

    public native String getAdd_playlist();

    public native String getPlaylist_name();

    public native String getPut_m3u_url();

    public native String getPut_host();

    public native String getPassword();

    public native String getBack();

    public native String getChange_playlist();

    public native String getRetry();

    public native String getNo_connection();

    public native String getAdd_to_favorite();

    public native String getRemove_favorites();

    public native String getPut_password();

    public native String getPut_username();

    public native String getUsername();

    public native String getOk();

    public native String getExit();

    public native String getTrailer();

    public native String getMac_address();

    public native String getVersion();

    public native String getDuration();

    public native String getCancel();

    public native String getAdd_m3u();

    public native String getSkip();

    public native String getExpire_date();

    public native String getLength();

    public native String getCast();

    public native String getDirector();

    public native String getRating();

    public native String getCant_add_this_movie();

    public native String getOrder_by_number();

    public native String getOrder_by_rating();

    public native String getOrder_by_added();

    public native String getNo();

    public native String getResolution();

    public native String getPlaylist_is_loading();

    public native String getEnjoy_tv();

    public native String getLive_tv();

    public native String getTo_continue();

    public native String getStr_continue();

    public native String getStr_playlist_uploaded_successfully();

    public native String getStr_update_playlist();

    public native String getTv_mac_expired();

    public native String getParent_control();

    public native String getPut_pin_code();

    public native String getPin_incorrect();

    public native String getUser_incorrect();

    public native String getExternal_player();

    public native String getFavorite();

    public native String getSearchMovies();

    public native String getSearchChannels();

    public native String getSearchSeries();

    public native String getSearchCategory();

    public native String getStr_edit_playlist();

    public native String getFit_screen();

    public native String getFill_screen();

    public native String getSelect_theme();

    public native String getSee_all();

    public native String getTrial_ended();

    public native String getAdd_correct_alert();

    public native String getClear_history();

    public native String getClick_left_description();

    public native String getConfirm_password();

    public native String getDays();

    public native String getDelete_playlist();

    public native String getEnter_m3u();

    public native String getHorizontal_theme();

    public native String getInstall_external_player();

    public native String getNet_pass();

    public native String getNo_episode();

    public native String getPlaylist_is_not_working();

    public native String getPort();

    public native String getPortrait_theme();

    public native String getPut_name();

    public native String getSort_a_z();

    public native String getSort_z_a();

    public native String getStr_protected();

    public native String getStr_yes();

    public native String getVia_website();

    public native String getWant_delete_playlist();

    // =============== trial ================
    public native String getStr_trial_description();

}
