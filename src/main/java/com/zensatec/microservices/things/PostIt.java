package com.zensatec.microservices.things;

public interface PostIt {

    public void postIt(String key, Object value);

    /**
     * Read a postit.
     */
    public Object postItRead(String identifier);

    /**
     * Delete the postit.
     */
    public void postItDiscard(String identifer);

    /**
     * Check if the postit exits.
     */
    boolean isPosted(String key);
}
