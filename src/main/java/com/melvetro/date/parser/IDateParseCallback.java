/*
 * Callback interface that receives the ParserDate produced by a date parse.
 */
package com.melvetro.date.parser;

public interface IDateParseCallback {
    void onResult(ParserDate parserDate);
}
