package com.lorberia.thrive.data.parser

/**
 * Marks a converter between stored data and app objects (MoshiConverter).
 */
interface BaseConverter
