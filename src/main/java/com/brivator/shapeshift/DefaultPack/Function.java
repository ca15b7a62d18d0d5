package com.brivator.shapeshift.DefaultPack;

/**
 * A click or callback body; lambdas and anonymous classes are passed as it.
 */
public interface Function {
    void run();
}
