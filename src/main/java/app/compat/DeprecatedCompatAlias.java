/*
 * Deprecated, memberless subclass that behaves exactly like CompatBase.
 */
package app.compat;

import base.CompatBase;

@Deprecated
public final class DeprecatedCompatAlias extends CompatBase {
}
