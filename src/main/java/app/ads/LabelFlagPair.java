/*
 * Immutable value pairing a nullable label with a flag, so two pairs match only when both fields
 * match.
 */
package app.ads;

import android.text.TextUtils;

/**
 * A label paired with a boolean flag. Equality and hash code cover both values.
 */
public final class LabelFlagPair {
  public final String label;
  public final boolean enabled;

  public LabelFlagPair(String label, boolean enabled) {
    this.label = label;
    this.enabled = enabled;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Requires the exact class, so objects of any other type are never equal to a pair.
    if ((o == null) || (o.getClass() != LabelFlagPair.class)) {
      return false;
    }

    LabelFlagPair other = (LabelFlagPair) o;
    return TextUtils.equals(label, other.label) && (enabled == other.enabled);
  }

  @Override
  public int hashCode() {
    // A null label hashes as 0, so (null, true) gives 31*31 + 1231 = 2192.
    return ((31 + ((label == null) ? 0 : label.hashCode())) * 31) + (enabled ? 1231 : 1237);
  }
}
