/*
 * Immutable response holding an optional rank. A null rank is allowed and is equal only to another
 * null rank.
 */
package ir.galvalin.api.entities.responses;

import android.support.annotation.Nullable;

@SuppressWarnings("unused")
abstract class $AutoValue_RankResponse extends RankResponse {
  @Nullable
  private final Long rank;

  $AutoValue_RankResponse(
      @Nullable
      final Long rank) {
    // No null check, unlike the other responses, because rank may be absent.
    this.rank = rank;
  }

  @Nullable
  @Override
  public Long rank() {
    return rank;
  }

  @Override
  public String toString() {
    return "RankResponse{"
        + "rank=" + rank
        + "}";
  }

  @Override
  public boolean equals(final Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof RankResponse) {
      final RankResponse that = (RankResponse) o;
      // Two responses that both lack a rank are equal. A present rank is compared by its Long
      // value.
      return (this.rank == null ? that.rank() == null : this.rank.equals(that.rank()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // A null rank adds 0, so its hash is 1 * 1000003 ^ 0 = 1000003.
    h ^= (this.rank == null) ? 0 : this.rank.hashCode();
    return h;
  }
}
