/*
 * Turns core Image models into GalleryImage display models. The filename is resolved through
 * ImagePaths and the caption is trimmed. When AppConfig is enabled the caption is also converted
 * and cleaned, and one trailing full stop is then removed. toGalleryImages applies the single-item
 * mapping to each list element, keeping their order.
 */
package gallery;

import static util.TextHelper.hasText;

import app.resources.AppConfig;
import app.util.ImagePaths;
import app.util.StringUtils;

import com.belbeza.lucid.mobile.app.views.images.model.GalleryImage;
import com.belbeza.lucid.mobile.core.model.Image;

import java.util.ArrayList;
import java.util.List;

public class GalleryImageMapper
{
    /**
     * Maps an Image to a GalleryImage.
     */
    public static GalleryImage toGalleryImage (final Image image)
    {
        String caption;
        final String filename;

        filename = ImagePaths.getImagePath(image.getFilename());

        // Captions without text become the empty string, so the later string calls never see null.
        if (hasText(image.getCaption()))
        {
            caption = image.getCaption().trim();
        }
        else
        {
            caption = "";
        }

        // Conversion and cleaning run only when AppConfig is enabled; otherwise the trimmed
        // caption passes through unchanged.
        if (AppConfig.isEnabled())
        {
            if (StringUtils.needsConversion(caption))
            {
                caption = StringUtils.convert(caption);
            }

            caption = StringUtils.clean(caption);
        }

        String newCaption = caption;

        // Drop a single trailing full stop
        if (caption.endsWith("."))
        {
            // For example "Sunset." becomes "Sunset", while "Sunset.." only loses its last dot.
            newCaption = caption.substring(0, caption.length() - 1);
        }

        final GalleryImage galleryImage = new GalleryImage(filename);
        galleryImage.setCaption(newCaption);
        galleryImage.setSize(image.getSize());

        return galleryImage;
    }

    /**
     * Maps a list of Images to GalleryImages.
     */
    public static ArrayList<GalleryImage> toGalleryImages (final List<Image> images)
    {
        final ArrayList<GalleryImage> galleryImages = new ArrayList<>();

        for (final Image image : images)
        {
            galleryImages.add(toGalleryImage(image));
        }

        return galleryImages;
    }
}
