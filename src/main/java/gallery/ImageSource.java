/*
 * A DataSource specialised to Image items, declaring nothing further.
 */
package gallery;

import app.data.DataSource;

import com.belbeza.lucid.mobile.core.model.Image;

public interface ImageSource extends DataSource<Image>
{
}
