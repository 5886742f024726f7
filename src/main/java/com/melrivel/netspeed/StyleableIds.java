/*
 * Exposes three constant int arrays of fixed ids; only the references are final, so callers must
 * treat the contents as read-only.
 */
package com.melrivel.netspeed;

public final class StyleableIds {

  public static final int[] attrsFirst = new int[]{16842976, 16843049, 16843685, 2130903289};

  public static final int[] attrsSecond = new int[]{2130903541, 2130903596};

  public static final int[] attrsThird = new int[]{2130903531, 2130903535, 2130903549, 2130903550};
}
