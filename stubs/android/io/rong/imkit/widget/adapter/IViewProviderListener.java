// Stand-in for RongCloud IMKit (io.rong.imkit), not served by any registry: the listener a message provider may report view events to (none are reported here).
package io.rong.imkit.widget.adapter;

/**
 * Empty in this stub; IMKit's interface declares the click and long-click callbacks a provider
 * reports to.
 */
public interface IViewProviderListener<T> {
}
