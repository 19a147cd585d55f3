package app.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;

import target.BitmapTarget;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.ConfigResIds;

import app.util.AssetUtils;
import app.util.ExpansionFiles;
import app.util.ImagePaths;

import expansion.ExpansionUri;

import signature.TimeSignature;

import glide.LoggingRequestListener;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import util.FileUtils;

import storage.StorageDirs;

import logging.Logger;

import java.io.File;

public class ImageLoader
{
	/**
	 * Both fields are read once at class initialization, and resolving imageDir calls
	 * AppContextHolder.getContext(), so the application context must be available before this
	 * class is first used.
	 */
	private static boolean useAssets = AppConfig.useAssets();
	private static File imageDir = resolveImageDir();
	
	public static void clearImage(RequestManager requestManager, ImageView imgView)
	{
		// Cancelling the Glide request first keeps a pending load from setting a drawable after
		// the view has been emptied.
		requestManager.clear(imgView);
		imgView.setImageDrawable(null);
	}
	
	private static File resolveImageDir()
	{
		if( isTablet() )
			return StorageDirs.getExternalDir(AppContextHolder.getContext(), "images");
		
		return StorageDirs.getInternalDir(AppContextHolder.getContext(), "images");
	}
	
	// A non-positive sizeCheck skips the length comparison
	private static boolean isValidCachedFile(File file, int sizeCheck)
	{
		if( !FileUtils.isFile(file) )
			return false;
		
		if( 0 < sizeCheck )
		{
			// With sizeCheck 2048, a stored file of 2000 bytes is rejected and both callers fall
			// back to loading from the server path.
			if( file.length() != sizeCheck )
			{
				Logger.debug("stored image is incorrect size: %s", file);
				return false;
			}
		}
		return true;
	}
	
	private static boolean isStorageUri(String uri) {
		return uri != null && uri.startsWith("file:///storage/");
	}
	
	public static void loadImage(RequestManager requestManager, ImageView imgView, String path, int sizeCheck, RequestOptions options)
	{
		Logger.debug("loadImage: %s",path);
		
		RequestBuilder<Drawable> builder = null;
		LoggingRequestListener<Drawable> listener = null;
		
		if( AppConfig.useExpansion() && ExpansionFiles.isAssetInExpansionFile(path)  )
		{
			builder = requestManager.load(new ExpansionUri(path)).apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
			listener = new LoggingRequestListener<Drawable>();
		}
		else if( isStorageUri(path)) {
			// Storage files skip the disk cache, and a signature built from the current time gives
			// each load a new cache key, so a changed file is read again rather than served from
			// the memory cache.
			builder = requestManager.load(path).apply(options.diskCacheStrategy(DiskCacheStrategy.NONE).signature(new TimeSignature(System.currentTimeMillis())));
			listener = new LoggingRequestListener<Drawable>();
		}
		else {
			// AppConfig.useAssets() is read on every call here, while the fallback branch below
			// tests the useAssets value captured at class load.
			String resourcePath = AppConfig.useAssets() ? ImagePaths.resolvePath(path) : path;
			
			if( AssetUtils.assetExists(resourcePath) )
			{
				builder = requestManager.load(AssetUtils.toAssetUri(resourcePath)).apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
				listener = new LoggingRequestListener<Drawable>();
			}
			else if( useAssets )
			{
				File imagefile = new File(imageDir, resourcePath);
				if( isValidCachedFile(imagefile, sizeCheck) )
				{
					builder = requestManager.load(imagefile).apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
					listener = new LoggingRequestListener<Drawable>();
				}
				else
				{
					// No valid local copy exists, so the request goes to
					// ImagePaths.resolveRelativePath, built from the unresolved path.
					builder = requestManager.load(ImagePaths.resolveRelativePath(path)).apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
					listener = new LoggingRequestListener<Drawable>();
				}
			}
			else {
				Logger.warn("image not found in assets: %s", path);
				// Without a builder nothing is loaded and the view is left untouched.
				return;
			}
		}
		builder.listener(listener).into(imgView);
	}

	public static void loadImageAsBitmap(RequestManager requestManager, BitmapTarget<Bitmap> imgTarget, String path, int sizeCheck, RequestOptions options)
	{
		Logger.debug("loadImageAsBitmap: %s",path);
		
		RequestBuilder<Bitmap> builder = null;
		LoggingRequestListener<Bitmap> listener = null;
		
		if( AppConfig.useExpansion() && ExpansionFiles.isAssetInExpansionFile(path)  )
		{
			Logger.info("loading from expansion: %s", path);
			builder = requestManager.asBitmap().apply(options.diskCacheStrategy(DiskCacheStrategy.NONE)).load(new ExpansionUri(path));
			listener = new LoggingRequestListener<Bitmap>();
		}
		else if( isStorageUri(path)) {
			Logger.info("loading from storage: %s", path);
			builder = requestManager.asBitmap().apply(options.diskCacheStrategy(DiskCacheStrategy.NONE)).load(path);
			listener = new LoggingRequestListener<Bitmap>();
		}
		else {
			String resourcePath = AppConfig.useAssets() ? ImagePaths.resolvePath(path) : path;
			
			if( AssetUtils.assetExists(resourcePath) )
			{
				String uri = AssetUtils.toAssetUri(resourcePath);
				Logger.info("loading from assets: %s", uri);
				builder = requestManager.asBitmap().apply(options.diskCacheStrategy(DiskCacheStrategy.NONE)).load(uri);
				listener = new LoggingRequestListener<Bitmap>();
			}
			else if( useAssets )
			{
				File imagefile = new File(imageDir, resourcePath);
				if( isValidCachedFile(imagefile, sizeCheck) )
				{
					Logger.info("loading from downloads: %s", imagefile);
					builder = requestManager.asBitmap().apply(options.diskCacheStrategy(DiskCacheStrategy.NONE)).load(imagefile);
					listener = new LoggingRequestListener<Bitmap>();
				}
				else
				{
					String downloadPath = ImagePaths.resolveRelativePath(path);
					Logger.info("loading from server: %s", downloadPath);
					// Only this server load caches on disk, with DATA keeping the fetched source
					// so later loads of the same path can skip the network; every other bitmap
					// source uses NONE.
					builder = requestManager.asBitmap().apply(options.diskCacheStrategy(DiskCacheStrategy.DATA)).load(downloadPath);
					listener = new LoggingRequestListener<Bitmap>();
				}
			}
			else {
				Logger.warn("image not found in assets: %s", path);
				return;
			}
		}

		builder.listener(listener).into(imgTarget);
	}

	public static void loadImageFromUri(RequestManager requestManager, ImageView imgView, String path, RequestOptions options)
	{
		RequestBuilder<Drawable> builder = null;
		LoggingRequestListener<Drawable> listener = null;

		if( AppConfig.useExpansion() && ExpansionFiles.isAssetInExpansionFile(path)  )
		{
			builder = requestManager.load(new ExpansionUri(path)).apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
			listener = new LoggingRequestListener<Drawable>();
		}
		else {
			// Unlike loadImage, there is no storage or asset-existence check: every non-expansion
			// path is turned into an asset URI.
			String resourcePath = AssetUtils.toAssetUri(path);
			builder = requestManager.load(resourcePath).apply(options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC));
			listener = new LoggingRequestListener<Drawable>();
		}

		builder.listener(listener).into(imgView);
	}
	
	private static boolean isTablet()
	{
		return AppContextHolder.getContext().getResources().getBoolean(ConfigResIds.tablet);
	}
}
