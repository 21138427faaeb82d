package app.messages;

import java.io.IOException;

/**
 * Message with an int count (field 1), a nested Counter2 header (field 2) and a byte-string
 * payload (field 3).
 */
public final class Query extends s9.j_2<Query, Query.QueryBuilder> implements s9.n_2{
    public static final Query defaultInstance = new Query();
    public static volatile s9.p_2<Query> parser;

    public s9.e_2 payload = s9.e_2.b;
    /**
     * Null means absent. getHeader() substitutes Counter2's default instance, but serialization
     * tests this raw field.
     */
    public Counter2 header;
    public int count;

    public Query() {}

    // Setters :)
    public final void setPayload(s9.e_2 v){
        if (v == null) throw new NullPointerException();
        payload = v;
    }

    public final void setHeader(Counter2 v){
        if (v == null) throw new NullPointerException();
        header = v;
    }

    public final void setCount(int v){
        count = v;
    }

    public static void setCountOf(Query message, int v){
        message.setCount(v);
    }

    public static void setHeaderOf(Query message, Counter2 v){
        message.setHeader(v);
    }

    public static void setPayloadOf(Query message, s9.e_2 v){
        message.setPayload(v);
    }

    // Getters
    public s9.e_2 getPayload(){
        return this.payload;
    }

    public Counter2 getHeader(){
        // Callers never see null here, even when no header was set or parsed.
        return this.header == null ? Counter2.getDefault() : this.header;
    }

    public int getCount(){
        return this.count;
    }

    /**
     * Output goes in field-number order 1, 2, 3, each written only when present. A count of 0 and
     * an empty payload are skipped.
     */
    @Override public void a(s9.g_2 out) throws s9.g_2.c_2 {
        // field 1
        if(this.count != 0) out.D(1, this.count);
        // Field 2
        if(this.header != null) out.B(2, this.getHeader()); // It's a message, write a '2' which is an id.
        // Field 3
        if(!this.payload.isEmpty()) out.y(3, this.payload);
    }

    // Memoization property
    @Override public int getSerializedSize(){
        // The size is cached in c, with -1 meaning not computed. All three presence checks must
        // match a() exactly, or the size will not match the written bytes.
        int s = this.c;
        if(s != -1){
            return s;
        }
        s = 0;
        // field 1
        if(this.count != 0) s += s9.g_2.r(1, this.count);
        // field 2
        if(this.header != null) s += s9.g_2.m(2, this.getHeader());
        // field 3
        if(!this.payload.isEmpty()) s += s9.g_2.g(3, this.payload);
        return this.c = s;
    }

    public static Query getDefaultInstance(){
        return defaultInstance;
    }
    public static Query parseFrom(s9.e_2 data) throws s9.l_2 {
        return s9.j_2.s(defaultInstance, data);
    }

    public static QueryBuilder newBuilder() {
        return (QueryBuilder) Query.defaultInstance.toBuilder();
    }

    @Override public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Query();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new QueryBuilder();
            case VISIT: {
                Query newInstance = (Query) arg1;

                // Merge order follows the fields. A count of 0 and the shared empty payload count
                // as unset.
                this.count = ((s9.j_2.h_2)arg0).b(this.count != 0, this.count, newInstance.count != 0, newInstance.count);
                this.header = (Counter2)((s9.j_2.h_2)arg0).a(this.header, newInstance.header);
                this.payload = ((s9.j_2.h_2)arg0).d(this.payload != s9.e_2.b, this.payload, newInstance.payload != s9.e_2.b, newInstance.payload);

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
                            case   0:
                                done = true;
                                break;
                            // Tag 8 is field 1 as a varint.
                            case   8: {
                                this.count = input.s();
                                break;
                            }
                            // Tag 18 is field 2, length-delimited. In this message it is the
                            // header, not a byte string.
                            case   18: {
                                // Here we have to do normal message mergin as we're now reading
                                // a message instead of a primitive field.
                                s9.j_2.b_2 subBuilder = null;
                                if (this.header != null) {
                                    subBuilder = this.header.toBuilder();
                                }
                                this.header = (Counter2)input.k(Counter2.getParser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.m((s9.j_2)this.header);
                                    this.header = (Counter2)subBuilder.f();
                                } break;
                            }
                            // Tag 26 is field 3, the payload. A repeated payload replaces the
                            // earlier one instead of being merged.
                            case   26: {
                                this.payload = input.i();
                                break;
                            }
                            // Unknown tags are passed to input.v, and parsing ends when it returns
                            // false.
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
            // Reached by fall-through after the stream loop, and h() then returns defaultInstance.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                // Lazy parser creation uses double-checked locking on the class.
                if (parser == null) {
                    synchronized (Query.class) {
                        if (parser == null) {
                            parser = new s9.j_2.c_2<Query>(
                                 defaultInstance);
                        }
                    }
                } return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    static {
        defaultInstance.p();
    }

    /**
     * Builder that starts from the default instance. Each setter calls i() before changing the
     * wrapped message b.
     */
    public static final class QueryBuilder extends s9.j_2.b_2<Query, QueryBuilder> implements s9.n_2 {
        public QueryBuilder() {
            super(Query.getDefaultInstance());
        }
        // Setters :)
        public QueryBuilder setPayload(s9.e_2 v){
            i();
            Query.setPayloadOf((Query) b, v);
            return this;
        }
        public QueryBuilder setHeader(Counter2 v){
            i();
            Query.setHeaderOf((Query) b, v);
            return this;
        }
        public QueryBuilder setCount(int v){
            i();
            Query.setCountOf((Query) b, v);
            return this;
        }
    }
}
