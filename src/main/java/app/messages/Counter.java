package app.messages;

import java.io.IOException;

/**
 * Message with a single int value (field 1).
 */
public final class Counter extends s9.j_2<Counter,Counter.CounterBuilder> implements s9.n_2 {
    public static final Counter defaultInstance = new Counter();
    public static volatile s9.p_2<Counter> parser;

    public int value;

    public Counter() {}

    // Setters :)
    public final void setValue(int v){
        value = v;
    }

    public static void setValueOf(Counter message, int v){
        message.setValue(v);
    }

    // Getters
    public int getValue(){
        return this.value;
    }

    /**
     * A value of 0 is not written, so a Counter holding 0 writes no bytes.
     */
    @Override public void a(s9.g_2 out) throws s9.g_2.c_2 {
        // field 1 value
        if(this.value != 0) out.D(1, this.value);
    }

    // Memoization property
    @Override public int getSerializedSize(){
        // The size is cached in c, where -1 means not yet computed. There is no reset, so the
        // first computed size stays.
        int s = this.c;
        if(s != -1){
            return s;
        }
        s = 0;
        // field 1 value
        if(this.value != 0) s += s9.g_2.r(1, this.value);
        return this.c = s;
    }

    public static Counter getDefaultInstance(){
        return defaultInstance;
    }
    public static Counter getInstance(){
        return defaultInstance;
    }

    public static CounterBuilder newBuilder() {
        return (CounterBuilder) Counter.defaultInstance.toBuilder();
    }
    @Override public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1){
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new Counter();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new CounterBuilder();
            case VISIT: {
                Counter newInstance = (Counter) arg1;
                // A zero value counts as unset when the two instances are merged.
                boolean valueIsSet = this.value != 0;
                this.value = ((s9.j_2.h_2)arg0).b(valueIsSet, this.value, newInstance.value != 0, newInstance.value);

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
                            // Tag 0 ends input, and tag 8 is field 1 as a varint. Any other tag
                            // goes to input.v, and input stops when that returns false.
                            case   0:
                                done = true;
                                break;
                            case   8: {
                                this.value = input.s();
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
                        // Parse and IO errors are rethrown unchecked, with this partly filled
                        // message passed to e.h.
                        throw new RuntimeException(e.h(
                                this));
                    } catch (IOException e) {
                        throw new RuntimeException(
                                new s9.l_2(e.getMessage()).h(this));
                    }
                }
            }
            // Reached by fall-through from MERGE_FROM_STREAM.
            case GET_DEFAULT_INSTANCE:
                break;
            // Created once under the class lock. The volatile field lets later callers skip the
            // lock.
            case GET_PARSER:
                if (parser == null) {
                    synchronized (Counter.class) {
                        if (parser == null) {
                            parser = new s9.j_2.c_2<Counter>(
                                 defaultInstance);
                        }
                    }
                } return parser;
            default:
                throw new UnsupportedOperationException();
        }
        return defaultInstance;
    }

    public static s9.p_2<Counter> parser(){
        return defaultInstance.l();
    }

    static {
        defaultInstance.p();
    }

    public static final class CounterBuilder extends s9.j_2.b_2<Counter, CounterBuilder> implements s9.n_2{

        public CounterBuilder() {
            super(Counter.getDefaultInstance());
        }
        // Setters :)
        public CounterBuilder setValue(int v){
            i();
            Counter.setValueOf((Counter) b, v);
            return this;
        }
    }
}
