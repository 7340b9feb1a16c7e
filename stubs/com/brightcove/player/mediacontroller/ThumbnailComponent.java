package com.brightcove.player.mediacontroller;

/**
 * Stand-in for the Brightcove SDK's ThumbnailComponent (not served): the SDK's own preview-thumbnail
 * component. The app's PreviewThumbnailComponent takes its place, so only its name is needed.
 */
public class ThumbnailComponent {
}
