/*
 * ANNUAL and MONTHLY are the purchasable plans; ANNUAL_MONTHLY is used only as the price-map key
 * for the annual price spread over months.
 */
package com.lorberia.thrive.screens.subscription

enum class SubscriptionType {
    ANNUAL, MONTHLY, ANNUAL_MONTHLY;
}
