package app.messages;

import java.io.IOException;

/**
 * Message with one nested field, detail, stored under field number 2; there is no field 1.
 */
public final class Wrapper3 extends s9.j_2 implements s9.n_2 {
  public static volatile s9.p_2 PARSER;
  public static final Wrapper3 DEFAULT_INSTANCE = new Wrapper3();
  public TypedNamedPayload detail;

  public static Wrapper3 getDefaultInstance() { return DEFAULT_INSTANCE; }
  // Dispatches the message lifecycle operations requested by the runtime.
  @Override
  public final java.lang.Object h(s9.j_2.g_2 m, java.lang.Object a0, java.lang.Object a1) {
    switch (m) {
      case NEW_MUTABLE_INSTANCE:
        return new Wrapper3();
      case GET_DEFAULT_INSTANCE:
        return DEFAULT_INSTANCE;
      case IS_INITIALIZED:
        return DEFAULT_INSTANCE;
      case MAKE_IMMUTABLE:
        return null;
      case NEW_BUILDER:
        return new WrapperBuilder();
      case MERGE_FROM_STREAM:
        s9.f_2 input = (s9.f_2) a0;
        s9.i_2 il = (s9.i_2) a1;
        boolean done = false;
        // Reads fields by wire tag until the end of input or an unknown group end.
        while (!done) {
          try {
            int tag = input.r();
            if (tag == 0) done = true;
            else if (tag == 18) {
              // A second detail on the wire merges into the first instead of replacing it, so the
              // earlier value is held as a builder.
              s9.j_2.b_2 b = detail != null ? (TypedNamedPayload.Builder) detail.toBuilder() : null;
              detail = (TypedNamedPayload) input.k(TypedNamedPayload.getParser(), il);
              // Without an earlier value the freshly parsed detail is kept unchanged.
              if (b != null) { b.m(detail); detail = (TypedNamedPayload) b.f(); }
            } else if (!input.v(tag)) done = true;
          } catch (s9.l_2 e) { throw new RuntimeException(e.h(this)); }
          catch (IOException e) { throw new RuntimeException(new s9.l_2(e.getMessage()).h(this)); }
        }
        return DEFAULT_INSTANCE;
      case VISIT:
        s9.j_2.h_2 v = (s9.j_2.h_2) a0;
        Wrapper3 o = (Wrapper3) a1;
        // Merging keeps whichever side holds a detail.
        detail = (TypedNamedPayload) v.a(detail, o.detail);
        return this;
      case GET_PARSER:
        if (PARSER == null) {
          synchronized (Wrapper3.class) {
            if (PARSER == null) PARSER = new s9.j_2.c_2(DEFAULT_INSTANCE);
          }
        }
        return PARSER;
      default: throw new UnsupportedOperationException();
    }
  }
  static { DEFAULT_INSTANCE.p(); }
  public static s9.p_2 parser() { return DEFAULT_INSTANCE.l(); }
  /**
   * Returns the default payload when unset, so callers never see null.
   */
  public TypedNamedPayload getDetail() { return detail == null ? TypedNamedPayload.getInstance() : detail; }
  public static Wrapper3 defaultInstance() { return DEFAULT_INSTANCE; }
  @Override
  public void a(s9.g_2 out) throws s9.g_2.c_2 {
    // Presence is judged by the null check, so an explicitly set default detail is still written.
    if (detail != null) out.B(2, getDetail());
  }
  @Override
  public int getSerializedSize() {
    // Cached size; -1 means not yet computed.
    int s = c; if (s != -1) return s; s = 0;
    if (detail != null) s += s9.g_2.m(2, getDetail());
    c = s; return s;
  }
  public static final class WrapperBuilder extends s9.j_2.b_2 implements s9.n_2 {
    public WrapperBuilder() { super(getDefaultInstance()); }
  }
}
