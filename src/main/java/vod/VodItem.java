package vod;

import java.io.Serializable;

/**
 * A movie of a Stalker portal, as the Stalker home screen lists its recently watched ones; the
 * screens read none of its fields.
 */
public class VodItem implements Serializable {
}
