package app.messages;

import java.io.IOException;

/**
 * Message with a byte-string payload (field 2) and a nested Batch header (field 3). Field 1 is
 * never read or written here.
 */
public final class Record extends s9.j_2<Record, Record.RecordBuilder> implements s9.n_2{
    public static final Record defaultInstance = new Record();
    public static volatile s9.p_2<Record> parser;

    /**
     * The payload starts as the shared empty string and is never null, because setPayload rejects
     * null.
     */
    public s9.e_2       payload = s9.e_2.b;
    public Batch        header;

    public Record(){}

    // Setters :)
    public final void setPayload(s9.e_2 v){
        if (v == null) throw new NullPointerException();
        payload = v;
    }

    public final void setHeader(Batch v){
        if (v == null) throw new NullPointerException();
        header = v;
    }

    public static void setPayloadOf(Record message, s9.e_2 v){
        message.setPayload(v);
    }

    public static void setHeaderOf(Record message, Batch v){
        message.setHeader(v);
    }

    // Getters
    public s9.e_2 getPayload(){
        return this.payload;
    }

    public Batch getHeader(){
        // A missing header reads as Batch's shared instance, while the raw field stays null so the
        // header is not serialized.
        return this.header == null ? Batch.getInstance() : this.header;
    }

    /**
     * Output order is field 2 then field 3, and each is written only when present. An empty
     * payload and a null header give zero bytes.
     */
    @Override public void a(s9.g_2 out) throws s9.g_2.c_2 {
        // field 2
        if(!this.payload.isEmpty()) out.y(2, this.payload);
        // field 3
        if (this.header != null) out.B(3, this.getHeader());
    }

    // Memoization property
    @Override public int getSerializedSize(){
        // The cached size uses -1 for not yet computed. The conditions here must stay identical to
        // those in a().
        int s = this.c;
        if(s != -1){
            return s;
        }
        s = 0;
        // field 2
        if(!this.payload.isEmpty()) s += s9.g_2.g(2, this.payload);
        // field 3 header
        if (this.header != null) s += s9.g_2.m(3, this.getHeader());
        return this.c = s;
    }

    public static Record getDefaultInstance(){
        return defaultInstance;
    }
    /**
     * This parses from a raw byte array, unlike the other message classes, which parse from
     * s9.e_2.
     */
    public static Record parseFrom(byte[] data) throws s9.l_2 {
        return s9.j_2.u(defaultInstance, data);
    }

    public static RecordBuilder newBuilder() {
        return (RecordBuilder) Record.defaultInstance.toBuilder();
    }

    @Override public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Record();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new RecordBuilder();
            case VISIT: {
                Record newInstance = (Record) arg1;

                // The payload counts as present only when it is not the shared empty instance.
                this.payload = ((s9.j_2.h_2)arg0).d(this.payload != s9.e_2.b, this.payload, newInstance.payload != s9.e_2.b, newInstance.payload);
                this.header = (Batch)((s9.j_2.h_2)arg0).a(this.header, newInstance.header);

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
                            // Tag 18 is field 2, length-delimited.
                            case   18: {
                                this.payload = input.i();
                                break;
                            }
                            // Tag 26 is field 3, length-delimited. A repeated header is merged
                            // onto the earlier one instead of replacing it.
                            case   26: {
                                s9.j_2.b_2 subBuilder = null;
                                if (this.header != null) {
                                    subBuilder = this.header.toBuilder();
                                }

                                this.header = (Batch)input.k(Batch.newParser(), extensionRegistry);

                                if (subBuilder != null) {
                                    subBuilder.m((s9.j_2)this.header);
                                    this.header = (Batch) subBuilder.f();
                                } break;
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
            // The stream case falls through here, and defaultInstance is returned.
            case GET_DEFAULT_INSTANCE:
                break;
            case GET_PARSER:
                if (parser == null) {
                    synchronized (Record.class) {
                        if (parser == null) {
                            parser = new s9.j_2.c_2<Record>(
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

    public static final class RecordBuilder extends s9.j_2.b_2<Record, RecordBuilder> implements s9.n_2{
        public RecordBuilder() {
            super(Record.getDefaultInstance());
        }
        // Setters :)
        public RecordBuilder setPayload(s9.e_2 v){
            i();
            Record.setPayloadOf((Record) b, v);
            return this;
        }

        public RecordBuilder setHeader(Batch v){
            i();
            Record.setHeaderOf((Record) b, v);
            return this;
        }
    }
}
