package app.messages;

import java.io.IOException;

/**
 * Four fields: count (1), info (2), name (3) and value (4). The two byte fields default to the
 * shared empty value.
 */
public final class DetailRecord extends s9.j_2 implements s9.n_2 {
    public static final DetailRecord defaultInstance = new DetailRecord();

    public Settings2 info;
    public int count;
    public s9.e_2 name = s9.e_2.b;
    public s9.e_2 value = s9.e_2.b;

    public static volatile s9.p_2 parser;

    public static DetailRecord getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Returns the same object as getDefaultInstance(). RequestEnvelope.getDetail() calls this one.
     */
    public static DetailRecord emptyInstance() {
        return defaultInstance;
    }

    public Settings2 getInfo() {
        // Never null. Reading info does not make it set; only setInfo does, and only a set info is
        // serialized.
        return info == null ? Settings2.getDefaultInstanceAlias() : info;
    }

    public final void setInfoValue(Settings2 value) {
        value.getClass();
        info = value;
    }

    public static void setInfo(DetailRecord instance, Settings2 value) {
        instance.setInfoValue(value);
    }

    public int getCount() {
        return count;
    }

    public final void setCountValue(int count) {
        this.count = count;
    }

    public static void setCount(DetailRecord instance, int value) {
        instance.setCountValue(value);
    }

    public s9.e_2 getName() {
        return name;
    }

    public final void setNameValue(s9.e_2 value) {
        value.getClass();
        name = value;
    }

    public static void setName(DetailRecord instance, s9.e_2 value) {
        instance.setNameValue(value);
    }

    public s9.e_2 getValue() {
        return value;
    }

    public final void setValueValue(s9.e_2 value) {
        // The parameter shadows the field, so the assignment needs this.value. Null throws before
        // assignment.
        value.getClass();
        this.value = value;
    }

    public static void setValue(DetailRecord instance, s9.e_2 value) {
        instance.setValueValue(value);
    }

    @Override
    public void a(s9.g_2 output) throws s9.g_2.c_2 {
        if (count != 0) {
            output.D(1, count);
        }
        if (info != null) {
            output.B(2, getInfo());
        }
        if (!name.isEmpty()) {
            output.y(3, name);
        }
        if (!value.isEmpty()) {
            output.y(4, value);
        }
    }

    @Override
    public int getSerializedSize() {
        // The cached size in c is trusted whenever it is not -1. Any new field must be added both
        // here and in a() under the same condition.
        int size = c;
        if (size != -1) {
            return size;
        }

        size = 0;
        if (count != 0) {
            size += s9.g_2.r(1, count);
        }
        if (info != null) {
            size += s9.g_2.m(2, getInfo());
        }
        if (!name.isEmpty()) {
            size += s9.g_2.g(3, name);
        }
        if (!value.isEmpty()) {
            size += s9.g_2.g(4, value);
        }
        c = size;
        return size;
    }

    @Override
    public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                    return new DetailRecord();
                }
            case IS_INITIALIZED: {
                    return defaultInstance;
                }
            case MAKE_IMMUTABLE: {
                    return null;
                }
            case NEW_BUILDER: {
                    return new DetailRecordBuilder();
                }
            case VISIT: {
                    s9.j_2.h_2 visitor = (s9.j_2.h_2) arg0;
                    DetailRecord other = (DetailRecord) arg1;
                    count = visitor.b(count != 0, count, other.count != 0, other.count);
                    info = (Settings2) visitor.a(info, other.info);
                    // Byte fields count as "present" only when they are not the identical shared
                    // empty instance.
                    name =
                        visitor.d(name != s9.e_2.b, name, other.name != s9.e_2.b, other.name);
                    value =
                        visitor.d(value != s9.e_2.b, value, other.value != s9.e_2.b, other.value);
                    return this;
                }
            case MERGE_FROM_STREAM: {
                    s9.f_2 input = (s9.f_2) arg0;
                    s9.i_2 extensionRegistry = (s9.i_2) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            // Tags: 8 is count, 18 is info, 26 is name, and 34 = (4<<3)|2 is value
                            // as length-delimited. A tag of 0 means end of input.
                            int tag = input.r();
                            if (tag == 0) {
                                done = true;
                            } else if (tag == 8) {
                                count = input.s();
                            } else if (tag == 18) {
                                // A second info entry in the stream merges into the first instead
                                // of overwriting it.
                                Settings2.Settings2Builder builder = null;
                                if (info != null) {
                                    builder = (Settings2.Settings2Builder) info.toBuilder();
                                }
                                info = (Settings2) input.k(Settings2.newParser(), extensionRegistry);
                                if (builder != null) {
                                    builder.m(info);
                                    info = (Settings2) builder.f();
                                }
                            } else if (tag == 26) {
                                name = input.i();
                            } else if (tag == 34) {
                                value = input.i();
                            } else if (!input.v(tag)) {
                                done = true;
                            }
                        } catch (s9.l_2 e) {
                            throw new RuntimeException(e.h(this));
                        } catch (IOException e) {
                            throw new RuntimeException(new s9.l_2(e.getMessage()).h(this));
                        }
                    }
                }
                // Falls through: merging returns the default instance.
            case GET_DEFAULT_INSTANCE: {
                    return defaultInstance;
                }
            case GET_PARSER: {
                    // Checked and set under the class lock, so concurrent first calls still share
                    // one parser.
                    if (parser == null) {
                        synchronized (DetailRecord.class) {
                            if (parser == null) {
                                parser = new s9.j_2.c_2(defaultInstance);
                            }
                        }
                    }
                    return parser;
                }
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static DetailRecord parseFrom(s9.e_2 byteString) throws s9.l_2 {
        return (DetailRecord) s9.j_2.s(defaultInstance, byteString);
    }

    /**
     * Obtained from the default instance's l(). MERGE_FROM_STREAM in RequestEnvelope uses it to
     * read nested records.
     */
    public static s9.p_2 parser() {
        return defaultInstance.l();
    }

    public static DetailRecordBuilder newBuilder() {
        return (DetailRecordBuilder) defaultInstance.toBuilder();
    }

    static {
        defaultInstance.p();
    }

    public static final class DetailRecordBuilder
        extends s9.j_2.b_2
        implements s9.n_2 {

        public DetailRecordBuilder() {
            super(DetailRecord.getDefaultInstance());
        }

        public DetailRecordBuilder setInfo(Settings2 value) {
            i();
            DetailRecord.setInfo((DetailRecord) this.b, value);
            return this;
        }

        public DetailRecordBuilder setCount(int value) {
            i();
            DetailRecord.setCount((DetailRecord) this.b, value);
            return this;
        }

        public DetailRecordBuilder setName(s9.e_2 value) {
            i();
            DetailRecord.setName((DetailRecord) this.b, value);
            return this;
        }

        public DetailRecordBuilder setValue(s9.e_2 value) {
            i();
            DetailRecord.setValue((DetailRecord) this.b, value);
            return this;
        }
    }
}
