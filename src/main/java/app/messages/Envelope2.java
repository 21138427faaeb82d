package app.messages;

import java.io.IOException;

/**
 * Message holding a nested Counter header (field 1) and an int level (field 2).
 */
public final class Envelope2 extends s9.j_2<Envelope2, Envelope2.EnvelopeBuilder> implements s9.n_2 {
    public static final Envelope2 defaultInstance = new Envelope2();
    public static volatile s9.p_2<Envelope2> parser;

    /**
     * Null means the header is absent. getHeader() hides this by returning the shared Counter
     * instance, but a() and the size code test the raw field.
     */
    public Counter header;
    public int level;

    public Envelope2() {}

    // Setters :)
    public final void setHeader(Counter v){
        if (v == null) throw new NullPointerException();
        header = v;
    }
    public final void setLevel(int v){
        level = v;
    }

    public static void setHeaderOf(Envelope2 message, Counter v){
        message.setHeader(v);
    }

    public static void setLevelOf(Envelope2 message, int v){
        message.setLevel(v);
    }

    // Getters
    public Counter getHeader(){
        // A missing header reads as Counter's default instance, never as null.
        return this.header == null ? Counter.getInstance() : this.header;
    }
    public int getLevel(){
        return this.level;
    }

    /**
     * The header is written whenever it is set, even if the Counter inside is all zero. Level is
     * skipped when it is 0.
     */
    @Override public void a(s9.g_2 out) throws s9.g_2.c_2 {
        // field 1
        if(this.header != null) out.B(1, this.getHeader());
        // field 2
        if(this.level != 0) out.D(2, this.level);
    }

    // Memoization property
    @Override public int getSerializedSize(){
        // The size is cached in c, and -1 means it is not yet computed. A header that is set adds
        // its nested size plus its tag and length.
        int s = this.c;
        if(s != -1){
            return s;
        }
        s = 0;
        // field 1
        if(this.header != null) s += s9.g_2.m(1, this.getHeader());
        // field 2
        if(this.level != 0) s += s9.g_2.r(2, this.level);
        return this.c = s;
    }

    public static Envelope2 getDefaultInstance(){
        return defaultInstance;
    }
    public static Envelope2 getInstance(){
        return defaultInstance;
    }
    public static Envelope2 parseFrom(s9.e_2 data) throws s9.l_2 {
        return s9.j_2.s(defaultInstance, data);
    }

    public static EnvelopeBuilder newBuilder() {
        return (EnvelopeBuilder) Envelope2.defaultInstance.toBuilder();
    }

    @Override public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Envelope2();
            case IS_INITIALIZED:
                return Envelope2.getDefaultInstance();
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new EnvelopeBuilder();

            case VISIT: {
                Envelope2 newInstance = (Envelope2) arg1;

                // The header is merged as a sub-message rather than by a presence flag, unlike the
                // int field below.
                this.header = (Counter)((s9.j_2.h_2)arg0).a(this.header, newInstance.header);
                this.level = ((s9.j_2.h_2)arg0).b(this.level != 0, this.level, newInstance.level != 0, newInstance.level);

                s9.j_2.f_2 unused = s9.j_2.f_2.a;
                return this;
            }

            case MERGE_FROM_STREAM: {
                s9.f_2 input = (s9.f_2)arg0;
                s9.i_2 extensionRegistry = (s9.i_2) arg1;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.r();
                        switch (tag) {
                            case   0: {
                                done = true;
                                break;
                            }
                            // Tag 10 is field 1, length-delimited.
                            case   10: {
                                s9.j_2.b_2 subBuilder = null;
                                // If the field occurs twice in one stream, the earlier header is
                                // kept in a builder so the new one can be merged into it instead
                                // of replacing it.
                                if (this.header != null) {
                                    subBuilder = this.header.toBuilder();
                                }

                                this.header = (Counter) input.k(Counter.parser(), extensionRegistry);

                                // The new values are merged onto the old ones, and the built
                                // result becomes the header.
                                if (subBuilder != null) {
                                    subBuilder.m((s9.j_2)this.header);
                                    this.header = (Counter)subBuilder.f();
                                } break;
                            }
                            // Tag 16 is field 2 as a varint.
                            case   16: {
                                this.level = input.s();
                                break;
                            }
                            default: {
                                if (!input.v(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                    catch (s9.l_2 e) {
                        throw new RuntimeException(e.h(
                                this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new s9.l_2(e.getMessage()).h(this));
                    }
                }
            }
            // The stream case falls through here, and h() then returns defaultInstance.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Double-checked locking: the first check avoids the lock once the parser exists,
                // and the second stops two threads from each creating one.
                if (parser == null) {
                    synchronized (Envelope2.class) {
                        if (parser == null) {
                            parser = new s9.j_2.c_2<Envelope2>(
                                 defaultInstance);
                        }
                    }
                } return parser;
            default:
                throw new UnsupportedOperationException();
        }

        return defaultInstance;
    }

    public static s9.p_2<Envelope2> parser(){
        return defaultInstance.l();
    }

    static {
        defaultInstance.p();
    }

    public static final class EnvelopeBuilder extends s9.j_2.b_2<Envelope2, EnvelopeBuilder> implements s9.n_2{

        public EnvelopeBuilder() {
            super(Envelope2.getDefaultInstance());
        }

        // Setters :)
        public EnvelopeBuilder setLevel(int v){
            i();
            Envelope2.setLevelOf((Envelope2) b, v);
            return this;
        }
        public EnvelopeBuilder setHeader(Counter v){
            i();
            Envelope2.setHeaderOf((Envelope2) b, v);
            return this;
        }
    }

}
