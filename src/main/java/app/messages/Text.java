package app.messages;

import java.io.IOException;

/**
 * Text wraps a single string. An empty string counts as unset and is left out of the output.
 */
public final class Text extends s9.j_2
implements s9.n_2 {
    public String text_ = ""; 
    public String getText() {
        return this.text_;
    }

    @Override
    public int getSerializedSize() {
        int i_2 = this.c;
        if (i_2 != -1) {
            return i_2;
        }
        i_2 = 0;
        // This must match the condition in a(), so that the cached size agrees with what is
        // written.
        if (!this.text_.isEmpty()) {
            i_2 += s9.g_2.o(1, getText());
        }
        this.c = i_2;
        return i_2;
    }
    public static final class Builder extends s9.j_2.b_2
    implements s9.n_2 {
        public Builder() {
            super(Text.getDefaultInstance());
        }
    }

    @Override
    public final Object h(s9.j_2.g_2 method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_BUILDER:
            return new Builder();
            case IS_INITIALIZED:
            return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
            return null;
            case NEW_MUTABLE_INSTANCE:
                return new Text();
            case VISIT:
                s9.j_2.h_2 visitor = (s9.j_2.h_2)arg0;
                Text other = (Text)arg1;
                
                // An empty string counts as absent when two messages are merged.
                this.text_ = visitor.c(!this.text_.isEmpty(), this.text_, !other.text_.isEmpty(), other.text_);
                s9.j_2.f_2 unused = s9.j_2.f_2.a;
                return this;
                case MERGE_FROM_STREAM:
                s9.f_2 input = (s9.f_2)arg0;
                s9.i_2 extensionRegistry = (s9.i_2)arg1;
                
                boolean done = false;
                // Here the try block wraps the whole loop, so the first failure ends parsing. It
                // is rethrown as a RuntimeException that carries the partly read message.
                try {
                    while (!done) {
                        
                        int tag = input.r();
                        switch (tag) {
                            default:
                            // When v returns false, control falls into case 0 and parsing ends.
                            // Tag 10 = (1 << 3) | 2 is the text.
                            if (input.v(tag))
                               break;
                            case 0:
                            done = true;
                            break;
                            case 10:
                            this.text_ = input.q();
                            break;
                        } 
                    } 
                } catch (s9.l_2 exception) {
                    throw new RuntimeException(exception.h(this));
                } catch (IOException error) {
                    throw new RuntimeException((new s9.l_2(error.getMessage())).h(this));
                }
            case GET_DEFAULT_INSTANCE:
            return DEFAULT_INSTANCE;
            case GET_PARSER:
        if (PARSER == null)
            synchronized (Text.class) {
                if (PARSER == null)
                    PARSER = new s9.j_2.c_2(DEFAULT_INSTANCE);
            }  
        return PARSER;
        } 
        throw new UnsupportedOperationException();

    }
    public static final Text DEFAULT_INSTANCE = new Text();
    
    public static volatile s9.p_2 PARSER;
    public static Text getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }
    /**
     * This returns the same object as getDefaultInstance(). Container2.getHeader relies on it to
     * stand in for a missing header.
     */
    public static Text getInstance() {
        return DEFAULT_INSTANCE;
    }
    @Override
    public void a(s9.g_2 output)
    throws s9.g_2.c_2 {
        // This condition is kept in step with getSerializedSize.
        if (!this.text_.isEmpty()) {
            output.C(1, getText());
        }
    }

    public static Text parseFrom(s9.e_2 data)
    throws s9.l_2 {
        // Parses a Text from the given bytes, starting from DEFAULT_INSTANCE as the template.
        return (Text)s9.j_2.s(DEFAULT_INSTANCE, data);
    }
    public static s9.p_2 newParser() {
        return DEFAULT_INSTANCE.l();
    }

    static  {
        DEFAULT_INSTANCE.p();
    }
}
