package com.velnofen.web;

// JsrLineIn is the input side of JsrLineOut; JsrSQL creates one (its field in) and calls no member of it.
public class JsrLineIn {

  public JsrLineIn() {
    }

  }  // --- End-Class JsrLineIn
