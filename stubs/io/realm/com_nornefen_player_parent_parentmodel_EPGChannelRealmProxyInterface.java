// Stand-in for the interface that Realm's annotation processor generates for EPGChannel: one getter and one setter
// per stored field, which the generated proxy overrides. The processor does not run here, so it is written out.
package io.realm;

public interface com_nornefen_player_parent_parentmodel_EPGChannelRealmProxyInterface {

    String realmGet$category_id();

    String realmGet$category_name();

    String realmGet$epg_channel_id();

    String realmGet$stream_id();

    int realmGet$tv_archive();

    String realmGet$stream_type();

    String realmGet$stream_icon();

    String realmGet$cmd();

    String realmGet$url();

    String realmGet$name();

    int realmGet$num();

    boolean realmGet$is_favorite();

    boolean realmGet$is_selected();

    long realmGet$selected_time();

    boolean realmGet$is_lock();

    void realmSet$category_id(String value);

    void realmSet$category_name(String value);

    void realmSet$epg_channel_id(String value);

    void realmSet$stream_id(String value);

    void realmSet$tv_archive(int value);

    void realmSet$stream_type(String value);

    void realmSet$stream_icon(String value);

    void realmSet$cmd(String value);

    void realmSet$url(String value);

    void realmSet$name(String value);

    void realmSet$num(int value);

    void realmSet$is_favorite(boolean value);

    void realmSet$is_selected(boolean value);

    void realmSet$selected_time(long value);

    void realmSet$is_lock(boolean value);
}
