package app.messages;

import java.io.IOException;

/**
 * Message with four fields: count (field 1), settings (field 2), payload (field 3) and digest
 * (field 4); each is written only when it differs from its default.
 */
public final class Envelope4 extends s9.j_2 implements s9.n_2 {
  public static volatile s9.p_2 PARSER;
  public static final Envelope4 DEFAULT_INSTANCE = new Envelope4();
  public int count;
  public Settings4 settings;
  public s9.e_2 payload = s9.e_2.b;
  public s9.e_2 digest = s9.e_2.b;

  public static Envelope4 getDefaultInstance() { return DEFAULT_INSTANCE; }
  public static void applyCount(Envelope4 target, int value) { target.setCount(value); }
  public static void applySettings(Envelope4 target, Settings4 value) { target.setSettings(value); }
  public static void applyPayload(Envelope4 target, s9.e_2 value) { target.setPayload(value); }
  public static void applyDigest(Envelope4 target, s9.e_2 value) { target.setDigest(value); }
  // Dispatches the message lifecycle operations requested by the runtime.
  @Override
  public final java.lang.Object h(s9.j_2.g_2 m, java.lang.Object a0, java.lang.Object a1) {
    switch (m) {
      case NEW_MUTABLE_INSTANCE:
        return new Envelope4();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new EnvelopeBuilder();
      case MERGE_FROM_STREAM:
        s9.f_2 input = (s9.f_2) a0;
        s9.i_2 il = (s9.i_2) a1;
        boolean done = false;
        // Reads fields by wire tag until the end of input or an unknown group end.
        while (!done) {
          try {
            int tag = input.r();
            if (tag == 0) done = true;
            else if (tag == 8) count = input.s();
            else if (tag == 18) {
              // A repeated settings field merges into the value already read instead of replacing
              // it, so the old value is captured as a builder before parsing the new one.
              s9.j_2.b_2 b = settings != null ? (Settings4.Builder) settings.toBuilder() : null;
              settings = (Settings4) input.k(Settings4.parser(), il);
              // Merges the newly parsed settings onto the earlier value; with no earlier value the
              // parsed one is kept as is.
              if (b != null) { b.m(settings); settings = (Settings4) b.f(); }
            } else if (tag == 26) payload = input.i();
            else if (tag == 34) digest = input.i();
            else if (!input.v(tag)) done = true;
          } catch (s9.l_2 e) { throw new RuntimeException(e.h(this)); }
          catch (IOException e) { throw new RuntimeException(new s9.l_2(e.getMessage()).h(this)); }
        }
        return DEFAULT_INSTANCE;
      case VISIT:
        s9.j_2.h_2 v = (s9.j_2.h_2) a0;
        Envelope4 o = (Envelope4) a1;
        // Each scalar counts as present only when it differs from its default: zero for count, the
        // shared empty bytes value for payload and digest.
        count = v.b(count != 0, count, o.count != 0, o.count);
        settings = (Settings4) v.a(settings, o.settings);
        payload = v.d(payload != s9.e_2.b, payload, o.payload != s9.e_2.b, o.payload);
        digest = v.d(digest != s9.e_2.b, digest, o.digest != s9.e_2.b, o.digest);
        return this;
      case GET_PARSER:
        // Double-checked locking on the volatile field, so concurrent callers build at most one
        // parser.
        if (PARSER == null) {
          synchronized (Envelope4.class) {
            if (PARSER == null) PARSER = new s9.j_2.c_2(DEFAULT_INSTANCE);
          }
        }
        return PARSER;
      default: throw new UnsupportedOperationException();
    }
  }
  static { DEFAULT_INSTANCE.p(); }
  public static s9.p_2 parser() { return DEFAULT_INSTANCE.l(); }
  public int getCount() { return count; }
  /**
   * Never returns null; an unset settings field reads as the default instance.
   */
  public Settings4 getSettings() { return settings == null ? Settings4.defaultInstance() : settings; }
  public s9.e_2 getPayload() { return payload; }
  public s9.e_2 getDigest() { return digest; }
  public final void setCount(int value) { count = value; }
  /**
   * getClass() rejects null with a NullPointerException before the field changes.
   */
  public final void setSettings(Settings4 value) { value.getClass(); settings = value; }
  public final void setPayload(s9.e_2 value) { value.getClass(); payload = value; }
  public final void setDigest(s9.e_2 value) { value.getClass(); digest = value; }
  public static Envelope4 defaultInstance() { return DEFAULT_INSTANCE; }
  public static EnvelopeBuilder newBuilder() { return (EnvelopeBuilder) DEFAULT_INSTANCE.toBuilder(); }
  public static Envelope4 parseFrom(s9.e_2 bytes) throws s9.l_2 { return (Envelope4) s9.j_2.s(DEFAULT_INSTANCE, bytes); }
  @Override
  public void a(s9.g_2 out) throws s9.g_2.c_2 {
    if (count != 0) out.D(1, count);
    // The null check, not getSettings(), decides presence, so a default settings value is still
    // skipped.
    if (settings != null) out.B(2, getSettings());
    if (!payload.isEmpty()) out.y(3, payload);
    if (!digest.isEmpty()) out.y(4, digest);
  }
  @Override
  public int getSerializedSize() {
    // The size is cached in c; -1 means not yet computed.
    int s = c; if (s != -1) return s; s = 0;
    if (count != 0) s += s9.g_2.r(1, count);
    if (settings != null) s += s9.g_2.m(2, getSettings());
    if (!payload.isEmpty()) s += s9.g_2.g(3, payload);
    if (!digest.isEmpty()) s += s9.g_2.g(4, digest);
    c = s; return s;
  }
  public static final class EnvelopeBuilder extends s9.j_2.b_2 implements s9.n_2 {
    public EnvelopeBuilder() { super(getDefaultInstance()); }
    /**
     * i() is called before each change so the builder edits its own instance rather than one it
     * has already handed out.
     */
    public EnvelopeBuilder setCount(int value) { i(); applyCount((Envelope4) b, value); return this; }
    public EnvelopeBuilder setSettings(Settings4 value) { i(); applySettings((Envelope4) b, value); return this; }
    public EnvelopeBuilder setPayload(s9.e_2 value) { i(); applyPayload((Envelope4) b, value); return this; }
    public EnvelopeBuilder setDigest(s9.e_2 value) { i(); applyDigest((Envelope4) b, value); return this; }
  }
}
