package com.galsavik.jioads.controller

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

// Gson type for a list of strings.
class StringListTypeToken : TypeToken<ArrayList<String>>()
