package app.messages;

import java.io.IOException;

/**
 * Message with an int count (field 1) and a byte-string token (field 2); defaultInstance is the
 * shared empty instance the builder and parser start from.
 */
public final class Settings3 extends s9.j_2<Settings3, Settings3.SettingsBuilder> implements s9.n_2 {
    public static final Settings3 defaultInstance = new Settings3();
    /**
     * Volatile so the double-checked lazy init in GET_PARSER publishes a fully built parser to
     * other threads.
     */
    public static volatile s9.p_2<Settings3> parser;

    public s9.e_2 token = s9.e_2.b; // field 2
    public int count;               // field 1

    public Settings3() {}

    // Setters :)
    public final void setToken(s9.e_2 v){
        // Null is rejected here, so token is never null and the isEmpty checks in a() and
        // getSerializedSize() cannot throw.
        if (v == null) throw new NullPointerException();
        token = v;
    }

    public final void setCount(int v){
        count = v;
    }

    public static void setCountOf(Settings3 message, int v){
        message.setCount(v);
    }

    public static void setTokenOf(Settings3 message, s9.e_2 v){
        message.setToken(v);
    }

    // Getters
    public s9.e_2 getToken(){
        return token;
    }
    public int getCount(){
        return count;
    }

    /**
     * Fields are written only when they differ from the default (0 or empty), so an all-default
     * message writes nothing. Keep these conditions identical to getSerializedSize().
     */
    @Override public void a(s9.g_2 out) throws s9.g_2.c_2 {
        // field 1
        if(this.count != 0) out.D(1, this.count);
        // field 2
        if(!this.token.isEmpty()) out.y(2, this.token);
    }

    // Memoization property
    @Override public int getSerializedSize(){
        // The value -1 in c means the size is not yet computed. Any other value is returned as
        // cached, so later field changes do not reset it.
        int s = this.c;
        if(s != -1){
            return s;
        }
        s = 0;
        // field 1
        if(this.count != 0) s += s9.g_2.r(1, this.count);
        // field 2
        if(!this.token.isEmpty()) s += s9.g_2.g(2, this.token);
        // The size is stored and returned in one step. For example, with count 5 and an empty
        // token, only field 1 adds to s.
        return this.c = s;
    }

    public static Settings3 getDefaultInstance(){
        return defaultInstance;
    }
    public static Settings3 getInstance(){
        return defaultInstance;
    }
    public static Settings3 parseFrom(s9.e_2 data) throws s9.l_2 {
        return s9.j_2.s(defaultInstance, data);
    }

    public static SettingsBuilder newBuilder() {
        return (SettingsBuilder) Settings3.defaultInstance.toBuilder();
    }

    @Override public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Settings3();
            case IS_INITIALIZED:
                return Settings3.getDefaultInstance();
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new SettingsBuilder();
            case VISIT: {
                Settings3 newInstance = (Settings3) arg1;

                // Presence counts as non-zero for ints and as not being the shared empty instance
                // for token. An explicit 0 is therefore treated like unset.
                this.count = ((s9.j_2.h_2)arg0).b(this.count != 0, this.count, newInstance.count != 0, newInstance.count);
                this.token = ((s9.j_2.h_2)arg0).d(this.token != s9.e_2.b, this.token, newInstance.token != s9.e_2.b, newInstance.token);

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
                            // Tag 0 marks the end of input. Other tags are the field number times
                            // 8 plus the wire type, so 8 is field 1 as a varint and 18 is field 2
                            // length-delimited.
                            case   0:
                                done = true;
                                break;
                            case   8: {
                                this.count = input.s();
                                break;
                            }
                            case   18: {
                                this.token = input.i();
                                break;
                            }
                            // Unknown tags are passed to input.v. When it returns false, reading
                            // stops as it does at tag 0.
                            default: {
                                if (!input.v(tag)) {
                                    done = true;
                                }
                                break;
                            }
                        }
                    }
                    catch (s9.l_2 e) {
                        // Parse failures leave this method as unchecked exceptions, because h()
                        // declares no checked exceptions.
                        throw new RuntimeException(e.h(
                                this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new s9.l_2(e.getMessage()).h(this));
                    }
                }
            }
            // After the stream loop ends, control falls through to here and h() returns
            // defaultInstance.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (Settings3.class) {
                        if (parser == null) {
                            parser = new s9.j_2.c_2<Settings3>(
                                 defaultInstance);
                        }
                    }
                } return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public static s9.p_2<Settings3> parser(){
        return defaultInstance.l();
    }

    static {
        defaultInstance.p();
    }

    public static final class SettingsBuilder extends s9.j_2.b_2<Settings3, SettingsBuilder> implements s9.n_2{

        public SettingsBuilder() {
            super(Settings3.getDefaultInstance());
        }

        // Setters :)
        public SettingsBuilder setToken(s9.e_2 v){
            i();
            Settings3.setTokenOf((Settings3) b, v);
            return this;
        }

        public SettingsBuilder setCount(int v){
            i();
            Settings3.setCountOf((Settings3) b, v);
            return this;
        }
    }

}
