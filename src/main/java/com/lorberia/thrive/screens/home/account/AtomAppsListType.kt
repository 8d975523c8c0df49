/*
 * Gson type token that carries the generic List<AtomApp> type for JSON parsing.
 */
package com.lorberia.thrive.screens.home.account

import com.google.gson.reflect.TypeToken
import com.lorberia.thrive.models.accounts.AtomApp

class AtomAppsListType : TypeToken<List<AtomApp>>()
