/*
 * Immutable value for one FCM token update: the token to store (which may be null), whether the
 * stored token changes, and whether the request is skipped. Instances come only from the nested
 * Builder, whose build checks that both flags were set. Equality, hashing and toString each use
 * all three fields.
 */
package ir.galvalin.push.serverpush;

final class AutoValue_PushRepository_UpdateRequest extends PushRepository.UpdateRequest {

  private final String tokenToWrite;

  private final boolean isChangingToken;

  private final boolean isSkipping;

  private AutoValue_PushRepository_UpdateRequest(
      String tokenToWrite,
      boolean isChangingToken,
      boolean isSkipping) {
    this.tokenToWrite = tokenToWrite;
    this.isChangingToken = isChangingToken;
    this.isSkipping = isSkipping;
  }

  @Override
  String tokenToWrite() {
    return tokenToWrite;
  }

  @Override
  boolean isChangingToken() {
    return isChangingToken;
  }

  @Override
  boolean isSkipping() {
    return isSkipping;
  }

  @Override
  public String toString() {
    return "UpdateRequest{"
        + "tokenToWrite=" + tokenToWrite + ", "
        + "isChangingToken=" + isChangingToken + ", "
        + "isSkipping=" + isSkipping
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PushRepository.UpdateRequest) {
      PushRepository.UpdateRequest that = (PushRepository.UpdateRequest) o;
      // Compares against any UpdateRequest through its accessors and treats two null tokens as
      // equal.
      return ((this.tokenToWrite == null) ? (that.tokenToWrite() == null) : this.tokenToWrite.equals(that.tokenToWrite()))
           && (this.isChangingToken == that.isChangingToken())
           && (this.isSkipping == that.isSkipping());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields by multiplying by 1000003 and XOR-ing; 1231 and 1237 are the values
    // Boolean.hashCode gives for true and false.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= (tokenToWrite == null) ? 0 : tokenToWrite.hashCode();
    h$ *= 1000003;
    h$ ^= isChangingToken ? 1231 : 1237;
    h$ *= 1000003;
    h$ ^= isSkipping ? 1231 : 1237;
    return h$;
  }

  static final class Builder extends PushRepository.UpdateRequest.Builder {
    private String tokenToWrite;
    /**
     * The flags are boxed so that null marks a setter that was never called; the token has no such
     * check because null is an allowed value.
     */
    private Boolean isChangingToken;
    private Boolean isSkipping;
    Builder() {
    }
    @Override
    PushRepository.UpdateRequest.Builder setTokenToWrite(String tokenToWrite) {
      this.tokenToWrite = tokenToWrite;
      return this;
    }
    @Override
    PushRepository.UpdateRequest.Builder setIsChangingToken(boolean isChangingToken) {
      this.isChangingToken = isChangingToken;
      return this;
    }
    @Override
    PushRepository.UpdateRequest.Builder setIsSkipping(boolean isSkipping) {
      this.isSkipping = isSkipping;
      return this;
    }
    @Override
    PushRepository.UpdateRequest build() {
      // Collects every unset flag so one exception names them all; for example, a builder with
      // only setTokenToWrite called fails naming both isChangingToken and isSkipping.
      String missing = "";
      if (this.isChangingToken == null) {
        missing += " isChangingToken";
      }
      if (this.isSkipping == null) {
        missing += " isSkipping";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PushRepository_UpdateRequest(
          this.tokenToWrite,
          this.isChangingToken,
          this.isSkipping);
    }
  }

}
